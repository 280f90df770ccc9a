package com.garnetix.app.android.highlighttodo.activity

import app.adapter.CalendarDotAdapter
import app.adapter.DayOfWeekAdapter
import app.adapter.EventAdapter
import app.adapter.LabelAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.util.MyClickableLinearLayout
import app.main.AppUtils
import app.main.ChainedDayComparator
import app.main.DividerDecoration
import app.main.RemoteConfigHolder
import app.main.SharedPreferencesHolder
import app.main.SwipeCallback
import app.main.ThresholdDayComparator
import app.main.CalendarType
import databinding.ActivityMainBinding
import dialog.MoveDateSelectorDialog
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.handlers.CalendarDateListener
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.EventAdapterListener
import app.ui.handlers.HighlightStateUpdater
import app.ui.handlers.LabelSelectListener
import app.ui.handlers.MainActivityArrowIcon
import app.ui.handlers.MainActivityClickListener
import app.ui.handlers.MainActivityMapCallback
import app.ui.handlers.MainCreateClickListener
import app.ui.handlers.MainDateLabelUpdater
import app.ui.handlers.MainListUpdater
import app.ui.handlers.MainMenuClickListener
import app.ui.handlers.MainActivityCounterListener
import app.ui.handlers.MainActivityHelper
import ui.TodoTouchListener
import app.viewmodel.CalendarViewModel3
import app.viewmodel.ClearLabelSelectorsCoroutine
import app.viewmodel.SortedEventsLambda
import androidx.viewbinding.ViewBindings

/**
 * Overrides handleActivityResult and onPosClicked of DialogHostActivity and implements the date
 * callback of MoveDateSelectorDialog; each path ends by handing a date or an item to the view
 * model.
 */
class MainActivity : DialogHostActivity(), MoveDateSelectorDialog.OnDateSelectedListener {

    /**
     * Obtained through ViewModelProvider with a factory, so the same CalendarViewModel3 instance
     * survives configuration changes of this activity.
     */
    val viewModel: CalendarViewModel3 by lazy {
        ViewModelProvider(this, CalendarViewModel3.CalendarViewModelFactory(application))
                .get(CalendarViewModel3::class.java)
    }
    /**
     * The first read of this property sets rvDate to a 7-column grid with no item animator and
     * attaches the adapter, so rvDate is only wired once something reads it.
     */
    val dayOfWeekAdapter: CalendarDotAdapter by lazy {
        val listener = CalendarDateListener(this)

        CalendarDotAdapter(this, listener).also {
            binding.rvDate.layoutManager = GridLayoutManager(this, 7)
            binding.rvDate.run {
                itemAnimator = null
                adapter = it
            }
        }
    }

    /**
     * Result codes are matched as plain numbers and unknown codes are ignored. Every branch except
     * 1987 and 6497 reads "START_DATE" as a yyyyMMdd Long, falls back to today, and moves the view
     * model to that day.
     */
    override fun handleActivityResult(activityResult: ActivityResult) {
        val data = activityResult.data

        when (activityResult.resultCode) {
            // backing out of the lock screen leaves the app locked
            1987 -> finish()
            3249 -> {
                // Today's date, formatted as yyyyMMdd and turned into a Long, is the default when
                // the extra is missing; data!! throws if the result carried no intent.
                val newStartDate = SimpleDateFormat("yyyyMMdd").format(Date())
                val startDate = data!!.getLongExtra(
                        "START_DATE",
                        newStartDate.toLong()
                )
                val formatter = DateTimeFormatterBuilder()
                        .appendPattern("yyyyMMdd").toFormatter()
                // startDate.toString() gives back the eight digits, which the same pattern parses
                // to a LocalDate; a number that is not a valid yyyyMMdd date makes parse throw
                // DateTimeParseException.
                val localDate = LocalDate.parse(startDate.toString(), formatter)
                viewModel.setDate(localDate)
            }
            6497 -> {
                val formatter = DateTimeFormatterBuilder()
                        .appendPattern("yyyyMMdd").toFormatter()
                // Here the fallback is the view model's current date rather than today, so a
                // missing extra leaves the date unchanged; dateLiveData must already hold a value,
                // which onCreate sets before any result can arrive.
                val localDate = viewModel.dateLiveData.value!!

                val newStartDate = localDate.format(formatter)
                val startDate = newStartDate.toLong()
                val newStartNumericDate = data!!.getLongExtra("START_DATE", startDate)

                // setDate runs only when the returned day differs from the current one, so
                // returning with the same day triggers no update.
                if (startDate != newStartNumericDate) {
                    val atDateModified = LocalDate.parse(
                            newStartNumericDate.toString(),
                            formatter
                    )
                    viewModel.setDate(atDateModified)
                }
            }
            // Same handling as the 3249 branch: today as the default, then the parsed day goes to
            // setDate.
            3927 -> {
                val newStartDate =
                        SimpleDateFormat("yyyyMMdd").format(Date())
                val startDate = data!!.getLongExtra("START_DATE", newStartDate.toLong())
                val formatter = DateTimeFormatterBuilder()
                        .appendPattern("yyyyMMdd").toFormatter()
                val localDate = LocalDate.parse(startDate.toString(), formatter)
                viewModel.setDate(localDate)
            }
            8213 -> {
                val newStartDate =
                        SimpleDateFormat("yyyyMMdd").format(Date())
                val startDate = data!!.getLongExtra("START_DATE", newStartDate.toLong())
                val formatter = DateTimeFormatterBuilder()
                        .appendPattern("yyyyMMdd").toFormatter()
                val localDate = LocalDate.parse(startDate.toString(), formatter)
                viewModel.setDate(localDate)
            }
        }
    }

    /**
     * The picked date becomes a yyyyMMdd Long and is passed to updateWidgetRange with the range
     * bounds unchanged; running in lifecycleScope ties the work to this activity's lifecycle.
     */
    override fun onDateSelected(rangeStart: Long, rangeEnd: Long, date: LocalDate) {
        lifecycleScope.launch {
            val formatter = DateTimeFormatterBuilder().appendPattern("yyyyMMdd")
                    .toFormatter()
            val formattedDate = date.format(formatter)
            val localDate = formattedDate.toLong()
            viewModel
                .updateWidgetRange(this@MainActivity, rangeStart, rangeEnd, localDate)
            // cancel() ends only this launched coroutine once the update has returned.
            cancel()
        }
    }

    /**
     * super.onPosClicked runs first, then the "ACTION" int picks which parcelable to read from the
     * bundle; any other action does nothing.
     */
    override fun onPosClicked(bundle: android.os.Bundle) {
        super.onPosClicked(bundle)
        when (bundle.getInt("ACTION")) {
            2323 -> {
                lifecycleScope.launch {
                    // API 33 added the typed getParcelable overload, and older versions use the
                    // untyped one; in both cases !! throws if the key is absent.
                    val todo = if (Build.VERSION.SDK_INT >= 33)
                        bundle.getParcelable("CHALLENGE", Todo::class.java)!!
                    else
                        bundle.getParcelable<Todo>("CHALLENGE")!!
                    viewModel.updateWidgetForTodo(this@MainActivity, todo)
                    cancel()
                }
            }
            3232 -> {
                lifecycleScope.launch {
                    val todo = if (Build.VERSION.SDK_INT >= 33)
                        bundle.getParcelable("TODO", Todo::class.java)!!
                    else
                        bundle.getParcelable<Todo>("TODO")!!
                    // getLong returns 0 when "EVENT_DATE" is absent, and that 0 is passed on as
                    // the date.
                    val eventDate = bundle.getLong("EVENT_DATE")
                    viewModel.updateWidgetForTodoDate(this@MainActivity, todo, eventDate)
                    cancel()
                }
            }
            6515 -> {
                lifecycleScope.launch {
                    val event = if (Build.VERSION.SDK_INT >= 33)
                        bundle.getParcelable("EVENT", Event::class.java)!!
                    else
                        bundle.getParcelable<Event>("EVENT")!!
                    viewModel
                        .updateWidgetForTodoOne(this@MainActivity, event.todoOne)
                    cancel()
                }
            }
        }
    }

    /**
     * Called last in onCreate, after binding exists; each listener class serves two views, which
     * are told apart by the second constructor argument.
     */
    private fun createMenu() {
        binding.clyFocusedDate.setOnClickListener(MainActivityClickListener(this, 0))
        binding.ivCalendar.setOnClickListener(MainMenuClickListener(this, 0))
        binding.ivAdd.setOnClickListener(MainCreateClickListener(this, 0))
        // rvDate and rvTodo get item touch listeners instead of click listeners, so the listeners
        // see touch events across the whole list.
        binding.rvDate.addOnItemTouchListener(MainActivityCounterListener(this))
        binding.ivSearch.setOnClickListener(MainActivityClickListener(this, 1))
        binding.ivPalette.setOnClickListener(MainMenuClickListener(this, 1))
        binding.ivSetting.setOnClickListener(MainCreateClickListener(this, 1))
        binding.rvTodo.addOnItemTouchListener(TodoTouchListener(this))
        binding.llyEmptyChecklist.setOnTouchListener(MainActivityHelper(this))
    }

    /**
     * The first read sets rvDayOfWeek to a 7-column grid without an item animator; onCreate makes
     * that first read when it submits the sorted weekday list.
     */
    val dateAdapter: DayOfWeekAdapter by lazy {
        DayOfWeekAdapter().also { adapter ->
            binding.rvDayOfWeek.layoutManager = GridLayoutManager(this, 7)
            binding.rvDayOfWeek.run {
                itemAnimator = null
                this.adapter = adapter
            }
        }
    }

    /**
     * Labels scroll horizontally in rvLabel; the adapter, its LinearLayoutManager and the listener
     * are all created on the first read.
     */
    val labelAdapter: LabelAdapter by lazy {
        val listener = LabelSelectListener(this)

        LabelAdapter(this, listener).also { adapter ->
            binding.rvLabel.layoutManager = LinearLayoutManager(this).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            binding.rvLabel.run {
                itemAnimator = null
                this.adapter = adapter
            }
        }
    }
    val todoAdapter: EventAdapter by lazy {
        // The listener gets the touch helper through this holder once it has been created below
        val itemTouchHelperRef = Ref.ObjectRef<ItemTouchHelper>()
        val listener = EventAdapterListener(this, itemTouchHelperRef)

        EventAdapter(this, listener).also { adapter ->
            binding.rvTodo.layoutManager = LinearLayoutManager(this).apply {
                orientation = RecyclerView.VERTICAL
            }
            binding.rvTodo.let { rv ->
                rv.addItemDecoration(
                        DividerDecoration(
                                ContextCompat.getDrawable(
                                        this,
                                        R.drawable.divider_transparent
                                )!!,
                                0
                        )
                )
            }
            binding.rvTodo.run {
                itemAnimator = null
                this.adapter = adapter
            }

            // The helper is put into itemTouchHelperRef right after creation, so the listener
            // built above refers to the same helper that is attached to rvTodo.
            val itemTouchHelper = ItemTouchHelper(SwipeCallback(adapter))
            itemTouchHelperRef.element = itemTouchHelper
            itemTouchHelper.attachToRecyclerView(binding.rvTodo)

            // The layout manager's state right after setup is kept in savedLayoutState; the
            // getDrawable!! above throws if the divider drawable cannot be loaded.
            savedLayoutState = binding.rvTodo.layoutManager!!.onSaveInstanceState()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first read of binding, so inflation and the missing-view check happen here,
        // before any other view is touched.
        setContentView(binding.root)
        applyCloseTransition()
        // A stored screen PIN turns the lock on: the lock screen asks for it first
        if (savedInstanceState == null && !MasterPreference.masterPref.getString("SCREEN_PASSWORD", "").isNullOrEmpty()) {
            // The lock screen is skipped when savedInstanceState is non-null, so a recreated
            // activity does not open it again.
            launchActivity(Intent(this, LockActivity::class.java))
        }

        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorBackground)

        // Each preference read is wrapped in try/catch, so any failure, such as a value stored
        // under another type, falls back to the default.
        val initialViewType =
                try {
                    SharedPreferencesHolder.sharedPreferences.getString("VIEW_TYPE", "CALENDAR_TYPE")!!
                } catch (e: Exception) {
                    "CALENDAR_TYPE"
                }
        val initalHighlighterColor =
                try {
                    SharedPreferencesHolder.sharedPreferences.getString("REWARD_HIGHLIGHTER_COLOR", "")!!
                } catch (e: Exception) {
                    ""
                }

        binding.llyCalendar.visibility =
                if (initialViewType == "CALENDAR_TYPE") View.VISIBLE else View.GONE

        // The plain palette icon shows when the remote config "highlighter" string equals the
        // stored REWARD_HIGHLIGHTER_COLOR; otherwise the dotted icon shows.
        binding.ivPalette.setImageResource(
                if (RemoteConfigHolder.instance.remoteConfig.getString("highlighter") == initalHighlighterColor
                ) R.drawable.ic_palette
                else R.drawable.ic_palette_dot
        )

        val newStartDate = SimpleDateFormat("yyyyMMdd").format(Date())
        // The launching intent may carry START_DATE; without it, today's yyyyMMdd number is used.
        val startDate = intent.getLongExtra("START_DATE", newStartDate.toLong())

        val isLabelSwitchOn = try {
            SharedPreferencesHolder.sharedPreferences.getBoolean("IS_LABEL_SWITCH_ON", true)
        } catch (e: Exception) {
            true
        }

        binding.rvLabel.visibility = if (isLabelSwitchOn) View.VISIBLE else View.GONE

        // The default start day is DayOfWeek.SUNDAY.value, which is 7 in java.time, where MONDAY
        // is 1.
        val firstDayOfWeek = try {
            SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
        } catch (e: Exception) {
            DayOfWeek.SUNDAY.value
        }

        // The header order comes from sorting AppUtils.WeekDays.DAYS with a ThresholdDayComparator
        // built from the stored start day, wrapped in ChainedDayComparator.
        dateAdapter.submitList(
                AppUtils.WeekDays.DAYS.sortedWith(ChainedDayComparator(ThresholdDayComparator(firstDayOfWeek)))
        )

        // The date is set before the observers are attached. LiveData still hands its current
        // value to each observer once the activity is started, so the first label and list updates
        // need no further setDate.
        viewModel.dateLiveData.value =
                LocalDate.parse(startDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
        val savedViewType =
                try {
                    SharedPreferencesHolder.sharedPreferences.getString("VIEW_TYPE", "CALENDAR_TYPE")!!
                } catch (e: Exception) {
                    "CALENDAR_TYPE"
                }
        // CalendarType.valueOf throws IllegalArgumentException if the stored string is not a
        // constant name; only the preference read itself is guarded.
        viewModel.viewTypeLiveData.value = CalendarType.valueOf(savedViewType)

        viewModel.dateLiveData.observe(this, Observer(MainDateLabelUpdater(this)))
        viewModel.viewTypeLiveData.observe(this, Observer(MainActivityArrowIcon(this)))
        viewModel.monthEvents.observe(this, Observer(MainActivityMapCallback(this)))
        viewModel.dayEvents.observe(this, Observer(HighlightStateUpdater(this)))
        viewModel.dayColors.observe(this, Observer(MainListUpdater(this)))

        // One receiver is registered under three filters; the single unregisterReceiver call in
        // onDestroy removes all three registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                receiver,
                IntentFilter("START_DAY_CHANGED_ACTION")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
                receiver,
                IntentFilter("LABEL_SWITCH_CHANGED_ACTION")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
                receiver,
                IntentFilter("TASK_ORDER_CHANGED_ACTION")
        )

        createMenu()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * The new intent's START_DATE, or today if it is absent, becomes the focused date; getIntent()
     * still returns the intent that onCreate read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val newStartDate = SimpleDateFormat("yyyyMMdd").format(Date())

        val startDate = intent?.getLongExtra("START_DATE", newStartDate.toLong())
                ?: newStartDate.toLong()

        val formatter = DateTimeFormatterBuilder()
                .appendPattern("yyyyMMdd").toFormatter()
        val localDate = LocalDate.parse(startDate.toString(), formatter)
        viewModel.setDate(localDate)
    }

    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var moveDateSelectorDialog: MoveDateSelectorDialog

    var savedLayoutState: Parcelable? = null

    /**
     * Lazy, so the same instance is used for every registration and for the unregistration.
     */
    val receiver: MainReceiver by lazy { MainReceiver() }

    /**
     * Inflated without a parent, then checked view by view; the initializer either returns a
     * binding or throws.
     */
    val binding: ActivityMainBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Each required child is looked up in turn; the first missing one is reported by its id
        var id = R.id.barrier_label
        run missingId@{
            // The barriers and several image views are only checked for existence and are not
            // passed to the binding.
            if ((ViewBindings.findChildViewById<View>(rootView, id) as Barrier?) == null) return@missingId
            id = R.id.barrier_menu_top
            if ((ViewBindings.findChildViewById<View>(rootView, id) as Barrier?) == null) return@missingId
            id = R.id.barrier_title
            if ((ViewBindings.findChildViewById<View>(rootView, id) as Barrier?) == null) return@missingId
            id = R.id.cly_checklist
            val clyChecklist = ViewBindings.findChildViewById<View>(rootView, id) as ConstraintLayout? ?: return@missingId
            id = R.id.cly_focused_date
            val clyFocusedDate = ViewBindings.findChildViewById<View>(rootView, id) as ConstraintLayout? ?: return@missingId
            id = R.id.fly_checklist
            val flyChecklist = ViewBindings.findChildViewById<View>(rootView, id) as FrameLayout? ?: return@missingId
            id = R.id.iv_add
            val ivAdd = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@missingId
            id = R.id.iv_calendar
            val ivCalendar = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@missingId
            id = R.id.iv_calendar_arrow
            val ivCalendarArrow = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@missingId
            id = R.id.iv_label_background
            if ((ViewBindings.findChildViewById<View>(rootView, id) as ImageView?) == null) return@missingId
            id = R.id.iv_menu_top_divider
            if ((ViewBindings.findChildViewById<View>(rootView, id) as ImageView?) == null) return@missingId
            id = R.id.iv_more_label
            if ((ViewBindings.findChildViewById<View>(rootView, id) as ImageView?) == null) return@missingId
            id = R.id.iv_palette
            val ivPalette = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@missingId
            id = R.id.iv_search
            val ivSearch = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@missingId
            id = R.id.iv_setting
            val ivSetting = ViewBindings.findChildViewById<View>(rootView, id) as ImageView? ?: return@missingId
            id = R.id.iv_tab_background
            if ((ViewBindings.findChildViewById<View>(rootView, id) as ImageView?) == null) return@missingId
            id = R.id.iv_title_divider
            if ((ViewBindings.findChildViewById<View>(rootView, id) as ImageView?) == null) return@missingId
            id = R.id.lly_anim
            val llyAnim = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? ?: return@missingId
            id = R.id.lly_calendar
            val llyCalendar = ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? ?: return@missingId
            id = R.id.lly_empty_checklist
            val llyEmptyChecklist =
                    ViewBindings.findChildViewById<View>(rootView, id) as MyClickableLinearLayout? ?: return@missingId
            id = R.id.progressbar_todo
            val progressbarTodo = ViewBindings.findChildViewById<View>(rootView, id) as ProgressBar? ?: return@missingId
            id = R.id.rv_date
            val rvDate = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView? ?: return@missingId
            id = R.id.rv_day_of_week
            val rvDayOfWeek = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView? ?: return@missingId
            id = R.id.rv_label
            val rvLabel = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView? ?: return@missingId
            id = R.id.rv_todo
            val rvTodo = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView? ?: return@missingId
            id = R.id.tv_focused_date
            val tvFocusedDate = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@missingId
            id = R.id.tv_percent
            val tvPercent = ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: return@missingId

            // return@lazy leaves the whole initializer with the binding, so the throw below is
            // reached only after a return@missingId.
            return@lazy ActivityMainBinding(
                    rootView as ConstraintLayout,
                    clyChecklist,
                    clyFocusedDate,
                    flyChecklist,
                    ivAdd,
                    ivCalendar,
                    ivCalendarArrow,
                    ivPalette,
                    ivSearch,
                    ivSetting,
                    llyAnim,
                    llyCalendar,
                    llyEmptyChecklist,
                    progressbarTodo,
                    rvDate,
                    rvDayOfWeek,
                    rvLabel,
                    rvTodo,
                    tvFocusedDate,
                    tvPercent
            )
        }
        // id still holds the first id whose lookup failed, so the message names that view's
        // resource.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * An inner class, so it can reach the activity's adapters, view model and binding;
     * LocalBroadcastManager delivers to it on the main thread.
     */
    inner class MainReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "START_DAY_CHANGED_ACTION" -> {
                    val firstDayOfWeek = try {
                        SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
                    } catch (e: Exception) {
                        DayOfWeek.SUNDAY.value
                    }

                    val threshold = firstDayOfWeek

                    // Rebuilds the weekday order from the newly stored start day, in the same way
                    // as onCreate.
                    val comparator = ChainedDayComparator(ThresholdDayComparator(threshold))

                    dateAdapter.submitList(AppUtils.WeekDays.DAYS.sortedWith(comparator))

                    // Reassigning the same date, or today if none is set, dispatches it again to
                    // the dateLiveData observers, because LiveData notifies even when the value is
                    // unchanged; views that depend on the start day are then redrawn.
                    val localDate =
                            viewModel.dateLiveData.value?.let { it } ?: LocalDate.now()
                    viewModel.dateLiveData.value = localDate
                }

                "LABEL_SWITCH_CHANGED_ACTION" -> {
                    // Runs on lifecycleScope's main dispatcher. currentList is read there, the two
                    // view model steps then run on Dispatchers.IO one after the other, and both
                    // results are submitted back on the main thread.
                    lifecycleScope.launch {
                        val isLabelSwitchOn = try {
                            SharedPreferencesHolder.sharedPreferences.getBoolean("IS_LABEL_SWITCH_ON", true)
                        }
                        catch (e: Exception) {
                            true
                        }
                        val currentList = labelAdapter.currentList
                        val labels = withContext(Dispatchers.IO) {
                                // ClearLabelSelectorsCoroutine is invoked with the current labels,
                                // and its result is what labelAdapter receives below.
                                ClearLabelSelectorsCoroutine(
                                        viewModel,
                                        currentList
                                )()
                        }
                        val todoOnes = withContext(Dispatchers.IO) {
                                SortedEventsLambda(viewModel)()
                        }
                        labelAdapter.submitList(labels)
                        todoAdapter.submitList(todoOnes)
                        // Visibility changes only after both lists have been submitted.
                        binding.rvLabel.visibility =
                                if (isLabelSwitchOn) View.VISIBLE else View.GONE
                        cancel()
                    }
                }

                "TASK_ORDER_CHANGED_ACTION" -> {
                    // Re-posts the current date, or today if none is set, so the dateLiveData
                    // observers run again after the task order changes.
                    val localDate =
                        viewModel.dateLiveData.value?.let { it } ?: LocalDate.now()
                    viewModel.dateLiveData.value = localDate
                }
            }
        }
    }
}
