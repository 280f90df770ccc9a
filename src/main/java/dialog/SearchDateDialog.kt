/*
 * A full-screen date search dialog that reads an eight-digit yyyyMMdd date and a min/max range
 * from its arguments and uses them to seed the view model's month and range state. Weekday, date
 * and month grids are seven- and three-column RecyclerViews, created lazily on first access.
 * Month-state changes go to MonthChangeHandler2, while the arrows, the title and a touch stepper
 * on the date grid drive navigation through separate listeners that receive this dialog. On a
 * dismissal not flagged as saved, it sends the original date back to the host, which must
 * implement SearchDateListener.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.DayOfWeekAdapter
import app.adapter.MonthAdapter
import app.adapter.SearchDateAdapter
import app.binding.SearchDateDialogBinding
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import app.viewmodel.SearchDateSelectorDialogViewModel
import com.garnetix.app.android.highlighttodo.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class SearchDateDialog : DialogFragment()
{
    interface SearchDateListener
    {
        fun onDateSearched(date: LocalDate, searchDateType: Int, searchDatePosition: Long)
    }

    lateinit var listener: SearchDateListener
    val binding by lazy {SearchDateDialogBinding.inflate(layoutInflater, null, false)}
    /**
     * While false, onDismiss reports the original argument date; once true, dismissal reports
     * nothing.
     */
    var saved = false

    /**
     * Scoped to this fragment, so the month and range state are shared with the adapters and
     * handlers that are handed this dialog.
     */
    internal val viewModel: SearchDateSelectorDialogViewModel by lazy {
        val factory = SearchDateSelectorDialogViewModel.MonthNavigatorFactory(requireActivity().application)
        ViewModelProvider(this, factory).get(SearchDateSelectorDialogViewModel::class.java)
    }

    /**
     * Each lazy adapter attaches itself to its RecyclerView on first access, so reading the
     * property is what builds the grid; item animations are off.
     */
    val dayOfWeekAdapter by lazy {
        val adapter = DayOfWeekAdapter()
        binding.rvDayOfWeek.layoutManager = GridLayoutManager(context, 7)
        binding.rvDayOfWeek.itemAnimator = null
        binding.rvDayOfWeek.adapter = adapter
        adapter
    }

    val dateAdapter by lazy {
        val adapter = SearchDateAdapter(requireContext(), DateSelectedCallback(this))
        binding.rvDate.layoutManager = GridLayoutManager(context, 7)
        binding.rvDate.itemAnimator = null
        binding.rvDate.adapter = adapter
        adapter
    }

    val monthAdapter by lazy {
        val adapter = MonthAdapter(requireContext(), MonthSelectionAdapter(this))
        binding.rvMonth.layoutManager = GridLayoutManager(context, 3)
        binding.rvMonth.itemAnimator = null
        binding.rvMonth.adapter = adapter
        adapter
    }

    /**
     * A missing key reads as 0, and a searchDate of 0 would fail the yyyyMMdd parse.
     */
    val searchDateType by lazy {requireArguments().getInt("SEARCH_DATE_TYPE")}
    val searchDate by lazy {requireArguments().getLong("SEARCH_DATE")}
    val minSearchDate by lazy {requireArguments().getLong("MIN_SEARCH_DATE")}
    val maxSearchDate by lazy {requireArguments().getLong("MAX_SEARCH_DATE")}

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement SearchDateListener.
        listener = context as SearchDateListener
    }

    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
        // Any configuration change closes the dialog, which also runs the unsaved report in
        // onDismiss.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val sd = searchDate
        val minDate = minSearchDate
        val maxDate = maxSearchDate

        // Only the year and month seed the month state; the day is dropped here.
        val date = LocalDate.parse(sd.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
        viewModel.monthState.value = YearMonth.of(date.year, date.month)
        viewModel.rangeState.value = Pair(minDate, maxDate)

        // DayOfWeek values run from 1 for Monday to 7 for Sunday, so the default start day is 7.
        var startDay = DayOfWeek.SUNDAY.value
        try {
            startDay = SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", startDay)
        } catch (e: Exception) {
            // Fall back to Sunday when the preference cannot be read
        }

        // Day-of-week header ordered from the configured first day of the week
        dayOfWeekAdapter.submitList(
            DayOfWeek.entries.sortedWith(ChainedDayComparator(ThresholdDayComparator(startDay)))
        )

        // Registered after the month is set, so the handler receives the current month once the
        // fragment is started and again on every later change.
        viewModel.monthState.observe(this, Observer(MonthChangeHandler2(this)))
        // These shared listener classes receive this dialog plus a code that selects their action.
        binding.root.setOnClickListener(DialogButtonClickListener(this, DialogButtonClickListener.CANCEL_BUTTON))
        binding.ivMonthArrowLeft.setOnClickListener(MonthArrowClickListener(this, MonthArrowClickListener.PREVIOUS_MONTH))
        binding.ivMonthArrowRight.setOnClickListener(ActionClickListener(this, 0))
        binding.ivYearArrowLeft.setOnClickListener(DialogButtonClickListener(this, DialogButtonClickListener.PREVIOUS_YEAR))
        binding.ivYearArrowRight.setOnClickListener(MonthArrowClickListener(this, MonthArrowClickListener.NEXT_YEAR))
        binding.tvYearMonth.setOnClickListener(ActionClickListener(this, 1))
        binding.tvYear.setOnClickListener(DialogButtonClickListener(this, 2))

        // RecyclerView offers touches to this listener before its item views, so the stepper can
        // intercept gestures on the date grid.
        binding.rvDate.addOnItemTouchListener(SearchDateStepper(this, requireContext()))
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)

        if (saved) return

        // The caller gets the unchanged date and its type even when no date was picked.
        val date = LocalDate.parse(searchDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
        // Type 123 reports the maximum search date, any other type the minimum
        val position = if (searchDateType == 123) maxSearchDate else minSearchDate
        listener.onDateSearched(date, searchDateType, position)
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume and stretches the window to the full display size, centered on a
        // colorTransparentBg background; the !! calls throw if no dialog window exists.
        val window = dialog?.window!!
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.colorTransparentBg)))
        val metrics = context?.resources?.displayMetrics!!
        val params = dialog?.window!!.attributes
        params.width = metrics.widthPixels
        params.height = metrics.heightPixels
        params.gravity = Gravity.CENTER
        dialog?.window!!.attributes = params
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw; any other IllegalStateException is only logged under the tag.
     */
    override fun show(manager: FragmentManager, tag: String?)
    {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.i(tag, e.message.toString())
        }
    }
}
