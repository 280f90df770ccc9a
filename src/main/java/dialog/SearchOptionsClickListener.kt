/*
 * One click listener type serves several SearchFilterDialog views, and the action code fixed at
 * construction picks the branch. Action 0 reports a date range and closes the dialog, 1 marks the
 * completed status chip, and any other value marks the ascending sort chip.
 */
package dialog

import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SearchOptionsClickListener(private val dialog: SearchFilterDialog, private val action: Int): View.OnClickListener{

    override fun onClick(view: View) {


        when(action) {
            0 -> {
                val listener = dialog.listener
                // The !! on endDate and startDate throws if either value is unset.
                val newEndDate: Long = dialog.viewModel.endDate.value!!.toLong()
                val calendar = Calendar.getInstance()
                val newStartDate: Long = dialog.viewModel.startDate.value!!.toLong()
                // The start is parsed as yyyyMMdd with the default time zone and moved back one
                // calendar year, so the minimum keeps the month and day, except where that day is
                // missing in the earlier year.
                val parsedStartDate: Date = SimpleDateFormat("yyyyMMdd").parse(newStartDate.toString())
                calendar.time = parsedStartDate
                calendar.add(Calendar.YEAR,-1)
                val minDateText = SimpleDateFormat("yyyyMMdd").format(calendar.time)
                val newMinDate = minDateText.toLong()

                val newMaxDate: Long = dialog.viewModel.startDate.value!!.toLong()

                // Passes a fixed code, the end date, the minimum one year before the start, and
                // the start date itself as the maximum, in that order.
                listener.onRangeSelected(123, newEndDate, newMinDate, newMaxDate)
                dialog.dismiss()
            }

            1 -> {
                dialog.viewModel.setStatus(4341)
                // The chips are set by hand so that only the completed chip of the three shows as
                // selected.
                dialog.setChipSelected(dialog.binding.tvCompleted, true)
                dialog.setChipSelected(dialog.binding.tvIncompleted, false)
                dialog.setChipSelected(dialog.binding.tvAll, false)
            }

            else -> {

                dialog.viewModel.countState.value = 1411
                // This changes a field inside editState's current value without assigning a new
                // value, so editState's observers are not notified by it.
                dialog.viewModel.editState.value!!.sort= 1411
                dialog.setChipSelected(dialog.binding.tvAsc, true)
                dialog.setChipSelected(dialog.binding.tvDesc, false)
            }
        }

        return
    }


}
