/*
 * A dialog fragment for picking a date from a month grid, seeded from a Long argument whose eight
 * digits hold year, month and day. Three lazily created adapters fill the weekday, date and month
 * grids. The view model's selectedMonth LiveData drives the headers and the date grid: the arrow
 * buttons shift it, and the observer rebuilds the dates on the IO dispatcher. The host activity
 * must implement OnDateSelectedListener, which is enforced by a cast on attach. Any configuration
 * change dismisses the dialog.
 */
package dialog

import android.content.Context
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.DayOfWeekAdapter
import app.adapter.MonthAdapter
import app.adapter.StartDateAdapter
import app.binding.DialogStartDateSelectorBinding
import app.main.AppUtils
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import app.viewmodel.StartDateSelectorsCoroutine
import app.viewmodel.MoveDateSelectorDialogViewModel
import com.garnetix.app.android.highlighttodo.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveDateSelectorDialog2: DialogFragment() {
    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnDateSelectedListener
    val binding: DialogStartDateSelectorBinding by lazy {DialogStartDateSelectorBinding.inflate(layoutInflater)}
    val viewModel: MoveDateSelectorDialogViewModel by lazy {
        ViewModelProvider(this, MoveDateSelectorDialogViewModel.Factory(requireActivity().application)).get(MoveDateSelectorDialogViewModel::class.java)
    }
    /**
     * A missing key yields 0, which the yyyyMMdd parse in onCreateView rejects with a
     * DateTimeParseException.
     */
    val startDate: Long by lazy {
        requireArguments().getLong(ARGS_START_DATE)
    }


    /**
     * The first access also sets up a 7-column grid, turns off item animations and attaches the
     * adapter, so the grid is wired only once this property is touched.
     */
    private val dayOfWeekAdapter: DayOfWeekAdapter by lazy {
        DayOfWeekAdapter().also {
            binding.rvDayOfWeek.layoutManager = GridLayoutManager(context, 7)
            binding.rvDayOfWeek.itemAnimator = null
            binding.rvDayOfWeek.adapter = it
        }
    }
    /**
     * Date cells report clicks through DatePickerAdapter; the grid wiring matches the weekday
     * grid.
     */
    val dateAdapter: StartDateAdapter by lazy {
        StartDateAdapter(requireContext(), DatePickerAdapter(this)).also {
            binding.rvDate.layoutManager = GridLayoutManager(context, 7)
            binding.rvDate.itemAnimator = null
            binding.rvDate.adapter = it
        }
    }
    /**
     * Months are laid out three per row, and clicks go to MonthPickerListener.
     */
    val monthAdapter: MonthAdapter by lazy {
        MonthAdapter(requireContext(), MonthPickerListener(this)).also {
            binding.rvMonth.layoutManager = GridLayoutManager(context, 3)
            binding.rvMonth.itemAnimator = null
            binding.rvMonth.adapter = it
        }
    }

    companion object {

        private const val ARGS_START_DATE = "START_DATE"

        /**
         * The Bundle is stored unchanged, so callers must put the start date under START_DATE.
         */
        fun newInstance(args: Bundle?): MoveDateSelectorDialog2 {
            return MoveDateSelectorDialog2().also {
                it.isCancelable = true
                it.arguments = args
            }
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(selected: LocalDate)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement OnDateSelectedListener.
        listener = context as OnDateSelectedListener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dialog is closed rather than rebuilt for the new configuration.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The Long is turned into its decimal digits and parsed as yyyyMMdd.
        val startLocalDate = LocalDate.parse(startDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
        viewModel.selectedMonth.value = YearMonth.of(startLocalDate.year, startLocalDate.month)

        // Sunday's DayOfWeek value is 7; this stays the default when preferences cannot be read.
        var SELECTOR_start_of_the_week: Int = DayOfWeek.SUNDAY.value
        try {
            SELECTOR_start_of_the_week =
                SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
        } catch (e: Exception) {
            // keeps Sunday as the first day of the week
        }

        // The weekday header order comes from comparators built on the stored start day.
        dayOfWeekAdapter.submitList(AppUtils.WeekDays.DAYS.sortedWith(ChainedDayComparator(ThresholdDayComparator(SELECTOR_start_of_the_week))))

        // Each emitted month updates both headers, rebuilds the date cells on IO, submits them,
        // and then cancels its own job.
        val monthObserver = Observer<YearMonth> {
            lifecycleScope.launch {
                    binding.tvYear.text = it.year.toString()
                    binding.tvYearMonth.text =
                        it.format(DateTimeFormatter.ofPattern("MM. yyyy"))

                dateAdapter.submitList(withContext(Dispatchers.IO) {
                    StartDateSelectorsCoroutine(
                        viewModel,
                        startDate
                    ).build()
                })
                this.cancel()
            }
        }

        // Observes with the fragment as owner, so the month set above is delivered once the
        // fragment becomes active.
        viewModel.selectedMonth.observe(this, monthObserver)

        binding.root.setOnClickListener { dismiss() }

        // The month and year arrows only change selectedMonth; the observer then redraws the grid.
        binding.ivMonthArrowLeft.setOnClickListener { viewModel.shiftMonth(-1) }

        binding.ivMonthArrowRight.setOnClickListener { viewModel.shiftMonth(1) }

        binding.ivYearArrowLeft.setOnClickListener { viewModel.shiftYear(-1) }

        binding.ivYearArrowRight.setOnClickListener { viewModel.shiftYear(1) }

        // Tapping the month header runs MonthSelectorCoroutine in a new lifecycle-scoped
        // coroutine.
        binding.tvYearMonth.setOnClickListener {
            lifecycleScope.launch {
                MonthSelectorCoroutine(this@MoveDateSelectorDialog2)
            }
        }

        binding.tvYear.setOnClickListener {
            lifecycleScope.launch {
                loadStartDates(this@MoveDateSelectorDialog2)
            }
        }

        // Touches on the date grid are passed to MonthStepperButton.
        binding.rvDate.addOnItemTouchListener(MonthStepperButton(this@MoveDateSelectorDialog2, requireContext()))

        return binding.root
    }



    override fun onResume() {
        super.onResume()

        // The window exists by onResume, so this is where it gets a transparent background, the
        // full display width and height, and centering.
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorTransparentBg
                )
            )
        )

        val displayMetrics = context?.resources?.displayMetrics

        val params = dialog!!.window!!.attributes

        params.width = displayMetrics!!.widthPixels

        params.height = displayMetrics!!.heightPixels

        params.gravity = Gravity.CENTER

        dialog!!.window!!.attributes = params
    }

    /**
     * Uses commitAllowingStateLoss so showing the dialog after the state is saved does not throw;
     * an IllegalStateException from the transaction is only logged under the tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            Log.i(tag, ex.message.toString())
        }
    }

}
