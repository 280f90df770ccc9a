package dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.DayOfWeekAdapter
import app.adapter.MonthAdapter
import app.adapter.StartDateAdapter
import binding.DialogMoveDateSelectorBinding
import app.main.AppUtils
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import app.viewmodel.MoveDateSelectorDialogViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import com.garnetix.app.android.highlighttodo.R

class MoveDateSelectorDialog : DialogFragment() {

    // -----------------------------------------------------------------------------------------
    // Set up each "start date" view binding.
    // -----------------------------------------------------------------------------------------
    val binding: DialogMoveDateSelectorBinding by lazy {
        // Inflated on first use; every later access in this fragment instance returns the same
        // views.
        DialogMoveDateSelectorBinding.inflate(layoutInflater)
    }

    // -----------------------------------------------------------------------------------------
    // The ViewModel instance used to keep logic.
    // -----------------------------------------------------------------------------------------
    val viewModel: MoveDateSelectorDialogViewModel by lazy {
        // Owned by this fragment, so the selected month lives only as long as this dialog's
        // ViewModel store.
        ViewModelProvider(this, MoveDateSelectorDialogViewModel.Factory(this.requireActivity().application)
        )[MoveDateSelectorDialogViewModel::class.java]
    }

    // -----------------------------------------------------------------------------------------
    // The adapter is used for day-of-week heading.
    // -----------------------------------------------------------------------------------------
    val dateAdapter: DayOfWeekAdapter by lazy {
        // The first access also installs this adapter on rvDayOfWeek; item animations are off, so
        // a newly submitted list appears without a transition.
        DayOfWeekAdapter()
            .also {
                // Initially set day-of-week strings.
                binding.rvDayOfWeek.layoutManager =
                        GridLayoutManager(context, 7)
                binding.rvDayOfWeek.itemAnimator = null
                binding.rvDayOfWeek.adapter = it}
    }

    // -----------------------------------------------------------------------------------------
    // The adapter is used for date which is each "day of week".
    // -----------------------------------------------------------------------------------------
    val dayOfWeekAdapter: StartDateAdapter by lazy {
        // The first access installs this adapter on rvDate in a seven-column grid, one column per
        // weekday, with item animations off.
        StartDateAdapter(requireContext(), DateConfirmListener(this))
            .also {
                // Initially set date adapter.
                binding.rvDate.layoutManager =
                        GridLayoutManager(context, 7)
                binding.rvDate.itemAnimator = null
                binding.rvDate.adapter = it}
    }

    // -----------------------------------------------------------------------------------------
    // The adapter is used for month.
    // -----------------------------------------------------------------------------------------
    val monthAdapter: MonthAdapter by lazy {
        // The first access installs this adapter on rvMonth in a three-column grid, with item
        // animations off.
        MonthAdapter(requireContext(), MonthChangeListener(this))
            .also {
                // Initially set month-of-year adapter.
                binding.rvMonth.layoutManager =
                        GridLayoutManager(context, 3)
                binding.rvMonth.itemAnimator = null
                binding.rvMonth.adapter = it}
    }

    // -----------------------------------------------------------------------------------------
    // Internal reference to the listener.
    // -----------------------------------------------------------------------------------------
    lateinit var listener: OnDateSelectedListener

    // -----------------------------------------------------------------------------------------
    // Extract arguments.
    // -----------------------------------------------------------------------------------------
    val todoId by lazy { requireArguments().getLong("TODO_ID") }
    /**
     * Expected as yyyyMMdd digits packed into a Long; a missing key yields 0, which fails the
     * parse in onCreateView.
     */
    val startDate by lazy { requireArguments().getLong("START_DATE") }

    // -----------------------------------------------------------------------------------------
    // Callback interface for date confirmation.
    // -----------------------------------------------------------------------------------------
    interface OnDateSelectedListener {
        fun onDateSelected(todoId: Long, num: Long, date: LocalDate)
    }

    // -----------------------------------------------------------------------------------------
    // Attaches confirmation "listener" to current context.
    // -----------------------------------------------------------------------------------------
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement
        // OnDateSelectedListener.
        listener = context as OnDateSelectedListener
    }

    // -----------------------------------------------------------------------------------------
    // Called when this dialog's view will be created.
    // -----------------------------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Initialize the start date.
        val date = LocalDate.parse(startDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
        // Only the year and month are kept; the day of the start date is dropped.
        viewModel.selectedMonth.value = YearMonth.of(date.year, date.month)

        // Initially set the start day of week.
        dateAdapter.submitList(
            AppUtils.WeekDays.DAYS.sortedWith(
                ChainedDayComparator(
                    ThresholdDayComparator(
                        try {
                            // Falls back to Sunday when the key is absent and on any exception
                            // from the preference read.
                            SharedPreferencesHolder.sharedPreferences.getInt(
                                "START_DAY",
                                DayOfWeek.SUNDAY.value
                            )
                        } catch (ex: Exception) {
                            DayOfWeek.SUNDAY.value
                        }
                    )
                )
            )
        )

        // Observe a change of month as selected.
        // LiveData delivers the current value to a new observer once it is started, so the
        // month set above also reaches this handler.
        viewModel.selectedMonth.observe(this, Observer(MonthChangedHandler(this)))

        // Set up the click listeners for views.
        binding.root.setOnClickListener(DialogClickListener2(this, 0))
        binding.ivMonthArrowLeft.setOnClickListener(StepClickListener(this, 0))
        binding.ivMonthArrowRight.setOnClickListener(ResetClickListener(this, 0))
        binding.ivYearArrowLeft.setOnClickListener(DialogClickListener2(this, 1))
        binding.ivYearArrowRight.setOnClickListener(StepClickListener(this, 1))
        binding.tvYearMonth.setOnClickListener(ResetClickListener(this, 1))
        binding.tvYear.setOnClickListener(DialogClickListener2(this, 2))

        // Set up swipe action to step month forth & back.
        binding.rvDate.addOnItemTouchListener(MonthSwipeListener(this, requireContext()))

        // Returns the lazily created binding's root, so the views configured above are the ones
        // shown.
        return binding.root
    }

    // -----------------------------------------------------------------------------------------
    // Called when this dialog will be resumed.
    // -----------------------------------------------------------------------------------------
    override fun onResume() {
        // Stretches the window to the full display size and centres it; this needs both a dialog
        // window and a context, or the non-null assertions throw.
        super.onResume()

        // Set parent background as transparent color.
        dialog?.window!!.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.colorTransparentBg))
        )

        // Set corresponding view size to display this.
        val displayMetrics = context?.resources?.displayMetrics
        val params = dialog?.window!!.attributes
        params.width = displayMetrics!!.widthPixels
        params.height = displayMetrics.heightPixels
        params.gravity = Gravity.CENTER
        dialog?.window!!.attributes = params
    }

    // -----------------------------------------------------------------------------------------
    // Called when this view may be shown.
    // -----------------------------------------------------------------------------------------
    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the dialog be added after the state is saved, and the
        // transaction may then be lost on restore; an IllegalStateException is only logged.
        try {
            manager.beginTransaction().apply {
                // Show this dialog.
                add(this@MoveDateSelectorDialog, tag)

                // Commit even if the state was already saved.
                commitAllowingStateLoss()
            }
        } catch (ex: IllegalStateException) {
            // Log the error message.
            Log.i(tag, ex.message.toString())
        }
    }

    // -----------------------------------------------------------------------------------------
    // Called with changing diagram view size.
    // -----------------------------------------------------------------------------------------
    override fun onConfigurationChanged(newConfig: Configuration) {
        // When a configuration change reaches this dialog, it is closed rather than resized.
        super.onConfigurationChanged(newConfig)

        // Close this dialog.
        dismiss()
    }

    // -----------------------------------------------------------------------------------------
    // Define constants.
    // -----------------------------------------------------------------------------------------
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
