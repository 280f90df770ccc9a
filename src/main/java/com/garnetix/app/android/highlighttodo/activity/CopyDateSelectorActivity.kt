package com.garnetix.app.android.highlighttodo.activity

import app.adapter.CopyDateAdapter
import app.adapter.DayOfWeekAdapter
import app.adapter.MonthAdapter
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.CopyDateSelectorBinding
import com.garnetix.app.android.highlighttodo.R
import app.main.AppUtils
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import app.ui.handlers.CopyDateButtonClickListener
import app.ui.handlers.CopyDateClickListener
import app.ui.handlers.CopyDateMonthCallback
import app.ui.handlers.CopyDateMonthListener
import app.ui.handlers.CopyDateSelectorListener
import app.ui.handlers.CopyDateSelectorMonthListener
import app.ui.handlers.CopyDateToolbarClickListener
import app.ui.handlers.DialogHostActivity
import app.viewmodel.CalendarViewModel2
import androidx.viewbinding.ViewBindings

class CopyDateSelectorActivity : DialogHostActivity() {

    /**
     * Inflated without a parent on first read, which happens through setContentView in onCreate.
     * Each id is looked up here, so a layout that lacks one fails at once and names that id,
     * rather than failing later on a cast or a null.
     */
    val binding: CopyDateSelectorBinding by lazy {
        val view: View = layoutInflater.inflate(R.layout.activity_copy_date_selector, null, false)

        // Finds a required child view; a missing one fails with its resource name.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The barrier and the guide text further down are only checked for presence. The binding
        // is built without them.
        requireChild(R.id.barrier_title) as Barrier
        val clyYearMonthTitle = requireChild(R.id.cly_year_month_title) as ConstraintLayout
        val clyYearTitle = requireChild(R.id.cly_year_title) as ConstraintLayout
        val flyMonth = requireChild(R.id.fly_month) as FrameLayout
        val ivBack = requireChild(R.id.iv_back) as ImageView
        val ivMonthArrowLeft = requireChild(R.id.iv_month_arrow_left) as ImageView
        val ivMonthArrowRight = requireChild(R.id.iv_month_arrow_right) as ImageView
        val ivYearArrowLeft = requireChild(R.id.iv_year_arrow_left) as ImageView
        val ivYearArrowRight = requireChild(R.id.iv_year_arrow_right) as ImageView
        val llyCalendar = requireChild(R.id.lly_calendar) as LinearLayout
        val llyMonthSelector = requireChild(R.id.lly_month_selector) as LinearLayout
        val rvDate = requireChild(R.id.rv_date) as RecyclerView
        val rvDayOfWeek = requireChild(R.id.rv_day_of_week) as RecyclerView
        val rvMonth = requireChild(R.id.rv_month) as RecyclerView
        val tvCopyBtn = requireChild(R.id.tv_copy_btn) as TextView
        requireChild(R.id.tv_guide) as TextView
        val tvYear = requireChild(R.id.tv_year) as TextView
        val tvYearMonth = requireChild(R.id.tv_year_month) as TextView

        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        return@lazy CopyDateSelectorBinding(view as ConstraintLayout, clyYearMonthTitle, clyYearTitle, flyMonth,
                ivBack, ivMonthArrowLeft, ivMonthArrowRight, ivYearArrowLeft, ivYearArrowRight,
                llyCalendar, llyMonthSelector, rvDate, rvDayOfWeek, rvMonth, tvCopyBtn, tvYear, tvYearMonth)
    }

    /**
     * The provider scopes the view model to this activity, so every read returns the same
     * instance, created by the factory from the application.
     */
    val viewModel: CalendarViewModel2 by lazy {
        val factory = CalendarViewModel2.CalendarViewModelFactory(application)
        ViewModelProvider(this, factory)[CalendarViewModel2::class.java]
    }

    /**
     * Reading this property also gives the weekday row a seven-column grid with no item animator.
     * Its first read is the submitList call in onCreate.
     */
    private val dateAdapter: DayOfWeekAdapter by lazy {
        val adapter: DayOfWeekAdapter = DayOfWeekAdapter()
        binding.rvDayOfWeek.layoutManager = GridLayoutManager(this, 7)
        binding.rvDayOfWeek.itemAnimator = null
        binding.rvDayOfWeek.adapter = adapter
        return@lazy adapter
    }

    /**
     * Uses the same seven columns as the weekday row, so each date sits under its weekday. The
     * adapter and its listener both receive this activity.
     */
    val weekAdapter: CopyDateAdapter by lazy {
        val adapter = CopyDateAdapter(this, CopyDateSelectorListener(this))
        binding.rvDate.layoutManager = GridLayoutManager(this, 7)
        binding.rvDate.itemAnimator = null
        binding.rvDate.adapter = adapter
        return@lazy adapter
    }

    /**
     * Gives the month picker a three-column grid, set up on first read like the other adapters.
     */
    val monthAdapter: MonthAdapter by lazy {
        val adapter = MonthAdapter(this, CopyDateMonthListener(this))
        binding.rvMonth.layoutManager = GridLayoutManager(this, 3)
        binding.rvMonth.itemAnimator = null
        binding.rvMonth.adapter = adapter
        return@lazy adapter
    }

    /*
     * Parameters.
     */
    val todoIds: LongArray by lazy {
        intent.getLongArrayExtra("TODO_IDS")!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window: Window = window
        // Colours the navigation bar with the toolbar colour before any content is set.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)

        // Forces the lazy binding to inflate the layout. Every later use of binding reuses this
        // same instance.
        setContentView(binding.root)

        applyCloseTransition()

        val today: LocalDate = LocalDate.now()
        val currentMonth: YearMonth = YearMonth.of(today.year, today.month)
        // Set before the observer below is registered, so the first value it sees is today's
        // month.
        viewModel.getCurrentMonth().value = currentMonth

        // Sorts the seven weekdays with a comparator built from the stored START_DAY. A missing
        // key gives Sunday, whose java.time value is 7, and any exception while reading also falls
        // back to 7.
        dateAdapter.submitList(AppUtils.WeekDays.DAYS.sortedWith(ChainedDayComparator(ThresholdDayComparator(
                try {
                    SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
                } catch (e: Exception) {
                    DayOfWeek.SUNDAY.value
                })
        )))

        val uiHandler: CopyDateMonthCallback = CopyDateMonthCallback(this)
        // LiveData delivers the stored month to this observer when the activity reaches STARTED,
        // then every later change while it stays active.
        viewModel.getCurrentMonth().observe(this, uiHandler)

        binding.ivBack.setOnClickListener(CopyDateToolbarClickListener(this, 0))
        binding.tvCopyBtn.setOnClickListener(CopyDateButtonClickListener(this, 0))

        binding.ivMonthArrowLeft.setOnClickListener(CopyDateClickListener(this, 0))
        binding.ivMonthArrowRight.setOnClickListener(CopyDateToolbarClickListener(this, 1))
        binding.ivYearArrowLeft.setOnClickListener(CopyDateButtonClickListener(this, 1))
        binding.ivYearArrowRight.setOnClickListener(CopyDateClickListener(this, 1))

        binding.tvYearMonth.setOnClickListener(CopyDateToolbarClickListener(this, 2))
        binding.tvYear.setOnClickListener(CopyDateButtonClickListener(this, 2))

        // Item touches on the date grid are intercepted through an item-touch listener on the
        // RecyclerView.
        binding.rvDate.addOnItemTouchListener(CopyDateSelectorMonthListener(this))
    }

    override fun onMessageResult(result: Bundle) {
        super.onMessageResult(result)

        // Only ACTION 7771 is handled, by finishing. Any other value is ignored after the
        // superclass has seen the result, including the 0 that getInt returns for a missing key.
        when (result.getInt("ACTION")) {
            7771 -> finish()
        }
    }

}
