/*
 * Handles three controls of SearchFilterDialog, chosen by mode. Mode 0 sends the period to the
 * listener and closes the dialog. Mode 1 stores status code 4124 and highlights tvIncompleted
 * alone. Any other mode only closes the dialog.
 */
package dialog

import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar

class PeriodClickListener(private var owner: SearchFilterDialog, private var mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                val listener = owner.listener
                // Both dates must already be set, which onCreateView does from the FILTER
                // argument; a null value throws at the assertion.
                val from = owner.viewModel.startDate.value!!
                val until = owner.viewModel.endDate.value!!
                // one year after the value of endDate, as yyyyMMdd
                val day2 = Calendar.getInstance().apply {
                    // The parse relies on the Long printing as exactly eight yyyyMMdd digits.
                    // Calendar.add then moves forward one calendar year and clamps a day that the
                    // next year lacks.
                    time = SimpleDateFormat("yyyyMMdd").parse(owner.viewModel.endDate.value!!.toString())
                    add(Calendar.YEAR, +1)
                }.time.run {
                    SimpleDateFormat("yyyyMMdd").format(this)
                }
                // The end-plus-one-year value goes back as a Long of the same digit form, tagged
                // with mode code 654.
                listener.onRangeSelected(654, from, until, day2.toLong())
                owner.dismiss()
            }

            1 -> {
                owner.viewModel.setStatus(4124)
                owner.setChipSelected(owner.binding.tvIncompleted, true)
                owner.setChipSelected(owner.binding.tvAll, false)
                owner.setChipSelected(owner.binding.tvCompleted, false)
            }

            else -> {
                owner.dismiss()
            }
        }
    }
}
