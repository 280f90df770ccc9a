/*
 * Shows a month calendar with a weekday header grid and a seven-column date grid. The views come
 * from a lazily built DualListBinding. The displayed month lives in
 * CalendarViewModel.monthLiveData, which onCreate seeds from the START_DATE extra or from today.
 * Observers on monthLiveData and monthEvents take the activity as a handler. The arrows, a swipe
 * listener on the date grid and MonthSelectorDialog are the sources of month changes, and the
 * dialog's choice arrives in onDateSelected.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CalendarEventAdapter
import app.adapter.DayOfWeekAdapter
import app.binding.DualListBinding
import dialog.MonthSelectorDialog
import app.main.AppUtils
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import app.ui.handlers.CalendarDateSelectedListener
import app.ui.handlers.CalendarEventsListener
import app.ui.handlers.CalendarMonthTitleUpdater
import app.ui.handlers.CalendarSwipeListener
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.ActionClickListener
import app.viewmodel.CalendarViewModel
import com.garnetix.app.android.highlighttodo.R
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.util.Date
import androidx.viewbinding.ViewBindings
import android.view.View

class CalendarActivity : DialogHostActivity(),
    MonthSelectorDialog.OnDateSelectedListener
{
    // 必須のViewが揃っているか確認しながらバインディングを生成する
    val binding: DualListBinding by lazy {
        // The layout is inflated with no parent and the required views are looked up one by one.
        // id always holds the last id tried, so the exception below names the first view that is
        // missing.
        val rootView = layoutInflater.inflate(R.layout.activity_calendar, null, false)
        // This container, the divider and lly_calendar are only checked for presence and are not
        // passed into DualListBinding.
        var id = R.id.cly_year_month_title
        if (ViewBindings.findChildViewById<View>(rootView, id) as ConstraintLayout? != null) {
            id = R.id.iv_day_of_week_divider
            if (ViewBindings.findChildViewById<View>(rootView, id) as ImageView? != null) {
                id = R.id.iv_month_arrow_left
                val ivMonthArrowLeft = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                if (ivMonthArrowLeft != null) {
                    id = R.id.iv_month_arrow_right
                    val ivMonthArrowRight = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                    if (ivMonthArrowRight != null) {
                        id = R.id.lly_calendar
                        if (ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? != null) {
                            id = R.id.rv_date
                            val rvDate = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView?
                            if (rvDate != null) {
                                id = R.id.rv_day_of_week
                                val rvDayOfWeek = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView?
                                if (rvDayOfWeek != null) {
                                    id = R.id.tv_year_month
                                    val tvYearMonth = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                    if (tvYearMonth != null) {
                                        // Reached only when all seven lookups succeed, and the
                                        // root must be a LinearLayout or the cast throws.
                                        return@lazy DualListBinding(
                                            rootView as LinearLayout, ivMonthArrowLeft, ivMonthArrowRight,
                                            rvDate, rvDayOfWeek, tvYearMonth
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
    // ViewModelProvider returns the same CalendarViewModel across configuration changes, so the
    // month is kept over rotation.
    val viewModel: CalendarViewModel by lazy {
        ViewModelProvider(this, CalendarViewModel.Factory(this.application)).get(CalendarViewModel::class.java)
    }

    var dateSelectedListener : MonthSelectorDialog? = null

    // Reading this property wires rvDayOfWeek, and onCreate does that. Seven columns give one cell
    // per weekday. With no item animator, submitted lists replace cells without change animations.
    val dayOfWeekAdapter: DayOfWeekAdapter by lazy {
        DayOfWeekAdapter().also {
            binding.rvDayOfWeek.layoutManager = GridLayoutManager(this, 7)
            binding.rvDayOfWeek.itemAnimator = null
            binding.rvDayOfWeek.adapter = it
        }
    }

    // rvDate gets the same wiring, but only on the first read of this property, not in onCreate.
    val dateAdapter: CalendarEventAdapter by lazy {
        binding.rvDate.height
        CalendarEventAdapter(this, CalendarDateSelectedListener(this)).also { adapter ->
            binding.rvDate.layoutManager = GridLayoutManager(this, 7)
            binding.rvDate.itemAnimator = null
            binding.rvDate.adapter = adapter
        }
    }

    override fun onDateSelected(
        date: LocalDate
    ) {
        // Setting the LiveData fires the observers registered in onCreate, so the picked month
        // flows to the title and the events.
        viewModel.monthLiveData.value = YearMonth.of(date.year, date.month)
    }

    val startDate by lazy {
        // Without the extra, today is formatted as yyyyMMdd and read as a Long, which is the same
        // packing the parsers below expect.
        intent.getLongExtra("START_DATE", SimpleDateFormat("yyyyMMdd").format(Date()).toLong())
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyCloseTransition()

        // The month is seeded only while the ViewModel has none, so after recreation the month the
        // user moved to is kept instead of being reset to startDate.
        if (viewModel.monthLiveData.value == null) {
            LocalDate.parse(startDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd")).also {
                viewModel.monthLiveData.value = YearMonth.of(it.year, it.month)
            }
        }

        // Any failure reading the preference, including a value stored under another type, falls
        // back to Sunday, whose java.time value is 7.
        val dayOfWeek = try {
            SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
        } catch (e: Exception){
            DayOfWeek.SUNDAY.value
        }

        // The weekday list is reordered by a comparator seeded with that start day before it
        // becomes the header.
        dayOfWeekAdapter.submitList(
            AppUtils.WeekDays.DAYS.sortedWith(ChainedDayComparator(ThresholdDayComparator(dayOfWeek)))
        )

        viewModel.monthLiveData.observe(this, CalendarMonthTitleUpdater(this))
        viewModel.monthEvents.observe(this, CalendarEventsListener(this))

        binding.rvDate.addOnItemTouchListener(CalendarSwipeListener(this))

        binding.ivMonthArrowLeft.setOnClickListener(ActionClickListener(this, 0))
        binding.ivMonthArrowRight.setOnClickListener { viewModel.shiftMonth(1) }

        // タイトルクリックで月を変更することができるようにイベントを設定
        binding.tvYearMonth.setOnClickListener {
            // The dialog's starting month comes from startDate reduced to its first day, not from
            // the month currently shown.
            val current = DateTimeFormatter.ofPattern("yyyyMMdd").parse(startDate.toString()).let {
                LocalDate.of(it[ChronoField.YEAR], it[ChronoField.MONTH_OF_YEAR], 1)
            }

            // ダイアログ表示処理
            dateSelectedListener = MonthSelectorDialog().also {
                // START_DATE goes to the dialog in the same yyyyMMdd Long form, with the day
                // always 01.
                it.arguments = bundleOf("START_DATE" to current.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong())
                it.show(supportFragmentManager, it.tag)
            }
        }
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}
