/*
 * Lets the user pick a month in a full-screen dialog. The "START_DATE" argument, a yyyyMMdd
 * number, seeds a fragment-scoped view model's YearMonth, and the year label follows that value
 * through LiveData. A three-column grid lists the twelve months with the seed month flagged, the
 * arrows step the year by one, and tapping the backdrop or any configuration change dismisses the
 * dialog. The host must implement OnDateSelectedListener, since onAttach casts its context to it,
 * and month taps go to a MonthSelectListener built around this dialog.
 */
package dialog

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.MonthAdapter
import app.binding.MonthSelectorDialogBinding
import app.viewmodel.MonthSelectorViewModel
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.MonthSelector
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class MonthSelectorDialog : DialogFragment() {

    var listener: OnDateSelectedListener? = null

    val viewModel: MonthSelectorViewModel by lazy {
        // Scoped to this fragment through ViewModelProvider(this, …), so each dialog instance gets
        // its own YearMonth state.
        val monthSelectorViewModelFactory = MonthSelectorViewModel.Factory(requireActivity().application)
        ViewModelProvider(this, monthSelectorViewModelFactory) [MonthSelectorViewModel::class.java]
    }

    private val binding: MonthSelectorDialogBinding by lazy {
        val binding: MonthSelectorDialogBinding = MonthSelectorDialogBinding.inflate(layoutInflater, null, false)
        return@lazy binding
    }

    /**
     * Building the adapter also configures rvMonth, so the first access to adapter is what
     * attaches it to the list; a null itemAnimator turns off change animations.
     */
    private val adapter: MonthAdapter by lazy {

        val context: Context = requireContext()
        val listener = MonthSelectListener(this)
        val adapter = MonthAdapter(context, listener)

        binding.rvMonth.apply {
            layoutManager = GridLayoutManager(context, 3)
            itemAnimator = null
            setAdapter(adapter)
        }

        return@lazy adapter
    }

    private val startDate: Long by lazy {
        // requireArguments throws if no bundle was set, and a missing key yields 0.
        requireArguments().getLong("START_DATE")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement OnDateSelectedListener.
        listener = context as OnDateSelectedListener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closes the dialog rather than relaying it out on rotation or other configuration
        // changes.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The number is parsed as its decimal text, so a value without exactly eight digits, such
        // as 0 from a missing argument, throws DateTimeParseException.
        val date = LocalDate.parse(startDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))

        viewModel.yearMonth.value = YearMonth.of(date.year, date.month)
        // Only the year label follows yearMonth. The month list below is built once, so stepping
        // years keeps the seed month flagged.
        viewModel.yearMonth.observe(this, { yearMonth -> binding.tvYear.text = yearMonth.year.toString() })

        // Month.entries runs January to December, so grid position i is month i+1, and exactly one
        // item is flagged.
        adapter.submitList(Month.entries.map { MonthSelector(it, it == viewModel.yearMonth.value!!.month) })

        binding.root.setOnClickListener { dismiss() }
        // minusYears and plusYears keep the month; the !! relies on the value set earlier in
        // onCreateView.
        binding.ivYearArrowLeft.setOnClickListener { viewModel.yearMonth.value = viewModel.yearMonth.value!!.minusYears(1) }
        binding.ivYearArrowRight.setOnClickListener { viewModel.yearMonth.value = viewModel.yearMonth.value!!.plusYears(1) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        dialog?.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.colorTransparentBg)))

        val dm: DisplayMetrics? = context?.resources?.displayMetrics
        val window = dialog?.window!!
        val params: WindowManager.LayoutParams = window.attributes

        params.width = dm!!.widthPixels
        params.height = dm.heightPixels
        // Full display width and height with centered gravity, reapplied on every resume.
        params.gravity = Gravity.CENTER

        dialog?.window!!.attributes = params
    }

    /**
     * [Fragment]를 화면에 표시합니다.
     *
     * @param manager [FragmentManager]
     * @param tag     태그
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // The same state-loss-tolerant add as LoadingDialog, logging any IllegalStateException
            // under the tag.
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.i(tag, e.message.toString())
        }
    }

    /**
     * 월 선택 이벤트 리스너
     */
    interface OnDateSelectedListener {

        fun onDateSelected(date: LocalDate)
    }
}
