/*
 * Runs a widget settings screen. The launching intent's extras supply the starting values, which
 * onCreate writes into the PaletteSettingViewModel's LiveData fields, and one handler observer per
 * field redraws the views when its value changes. Clicks, seek bars and dialog callbacks write new
 * values back into the same fields, so the view model holds the shared state. buildInputData then
 * packs the current values into a WorkManager Data builder under the keys the intent used, plus a
 * worker action code chosen by widgetClass. onCreate may also load an interstitial ad, and it
 * shows an exact-alarm warning row when needed.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.Data
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.custom.MyNestedScrollview
import com.garnetix.app.android.highlighttodo.util.DaySelector
import com.garnetix.app.android.highlighttodo.util.TaskOrderSelector
import databinding.ActivityWidgetSettingBinding
import dialog.DaySelectorDialog
import dialog.TaskOrderSelectorDialog
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.SortOrderIconUpdater
import app.ui.handlers.WidgetColorListener
import app.ui.handlers.WidgetColorUpdater
import app.ui.handlers.WidgetInterstitialLoadCallback
import app.ui.handlers.WidgetProgressListener
import app.ui.handlers.WidgetSettingClickListener
import app.ui.handlers.WidgetSettingClickListener2
import app.ui.handlers.WidgetSettingDayObserver
import app.ui.handlers.WidgetSettingMenuListener
import app.ui.handlers.WidgetSettingProgressObserver
import app.ui.handlers.WidgetSwitchStateUpdater
import app.ui.handlers.WidgetTransparencyListener
import app.ui.handlers.WidgetTransparencyListener2
import app.main.StoreConfig
import app.main.DownloadStore
import app.viewmodel.PaletteSettingViewModel
import java.time.DayOfWeek
import androidx.viewbinding.ViewBindings

/**
 * Receives day and task-order choices from the selector dialogs through the two listener
 * interfaces, and result and message callbacks through overrides of DialogHostActivity.
 */
class WidgetSettingActivity : DialogHostActivity(), DaySelectorDialog.OnDaySelectedListener, TaskOrderSelectorDialog.Callback {

    /**
     * Built on first access by inflateBinding; the first access is setContentView in onCreate, and
     * every view reference in this class goes through it.
     */
    val binding by lazy { inflateBinding() }

    val viewModel by lazy {
        ViewModelProvider(this, PaletteSettingViewModel.PaletteViewModelFactory(application)).get(
            PaletteSettingViewModel::class.java)
    }

    /**
     * Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the extra is absent; buildInputData
     * copies this id unchanged.
     */
    private val widgetId by lazy { intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) }

    /**
     * Chooses which rows onCreate shows and which worker action buildInputData writes, with 0, 111
     * and any other value handled as three separate cases.
     */
    val widgetClass by lazy { intent.getIntExtra("WIDGET_CLASS", 0) }
    private val hasActionBar by lazy { intent.getBooleanExtra("HAS_ACTION_BAR", true) }
    /**
     * Each of these extras seeds one view model field in onCreate, and the fallback is used only
     * when the intent lacks the key. For example, a missing TEXT_SIZE_INDEX gives 2, and a missing
     * CALENDAR_DAY_OF_WEEK gives DayOfWeek.SUNDAY.value, which is 7.
     */
    private val widgetTheme by lazy { intent.getStringExtra("THEME_COLOR") ?: "#000000" }
    private val widgetTextColor by lazy { intent.getStringExtra("TEXT_COLOR") ?: "#FFFFFF" }
    private val textSizeIndex by lazy { intent.getIntExtra("TEXT_SIZE_INDEX", 2) }
    private val widgetAlpha by lazy { intent.getIntExtra("WIDGET_ALPHA", 1) }
    private val dayOfWeek by lazy { intent.getIntExtra("CALENDAR_DAY_OF_WEEK", DayOfWeek.SUNDAY.value) }
    private val taskOrder by lazy { intent.getIntExtra("WIDGET_TASK_ORDER", 5) }
    /**
     * When true, onCreate skips loading the interstitial ad entirely.
     */
    private val adShown by lazy { intent.getBooleanExtra("IS_FRONT_AD_SHOWED", false) }

    var colorDialog: DaySelectorDialog? = null
    var sizeDialog: TaskOrderSelectorDialog? = null

    var interstitialAd: InterstitialAd? = null

    companion object {
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(this, R.color.colorToolbar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)

        setContentView(binding.root)

        // 開発者向けでなく、まだ広告を表示していなければ広告を読み込む
        if (StoreConfig.downloadStore != DownloadStore.DEVELOPER && !adShown) {
            // An ad is requested only when the active network reports cellular or Wi-Fi transport;
            // with no active network, or with other transports only, nothing is loaded.
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val nw = cm.activeNetwork
            if (nw != null) {
                val actNw = cm.getNetworkCapabilities(nw)
                if (((actNw != null && actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                            || (actNw != null && actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)))
                    && interstitialAd == null
                    && canShowAds()) {
                    // The load result goes to WidgetInterstitialLoadCallback, which is given this
                    // activity.
                    InterstitialAd.load(
                        this,
                        getString(R.string.admob_widget_install_front_ad_id),
                        AdRequest.Builder().build(),
                        WidgetInterstitialLoadCallback(this)
                    )
                }
            }
        }

        // This call touches binding, which setContentView above has already inflated.
        updateReminderWarning()

        // Seeds each field from the intent values. The observers registered below still receive
        // these values, because LiveData delivers the latest value to a newly active observer.
        with(viewModel) {
            title.value = widgetTheme
            visible.value.value = widgetTextColor
            items.value.value = textSizeIndex
            selected.value.value = widgetAlpha
            enabled.value = hasActionBar
            count.value = dayOfWeek
            selectedIndex.value = taskOrder
        }

        // Each field gets its own observer class, and each observer is given this activity so it
        // can update the bound views.
        viewModel.enabled.observe(this, Observer(WidgetSwitchStateUpdater(this)))

        viewModel.title.observe(this, Observer(WidgetColorUpdater(this)))

        viewModel.visible.value.observe(this, Observer(WidgetColorListener(this)))

        viewModel.items.value.observe(this, Observer(WidgetSettingProgressObserver(this)))

        viewModel.selected.value.observe(this, Observer(WidgetProgressListener(this)))

        viewModel.count.observe(this, Observer(WidgetSettingDayObserver(this)))

        viewModel.selectedIndex.observe(this, Observer(SortOrderIconUpdater(this)))

        // When widgetClass is 0, both the start-day and task-order rows are hidden. When it is
        // 111, only the start-day row is hidden. Any other value shows both rows.
        if (widgetClass == 0) {
            binding.tvStartDay.visibility = View.GONE
            binding.tvStartDayName.visibility = View.GONE
            binding.tvTaskOrder.visibility = View.GONE
            binding.tvTaskOrderName.visibility = View.GONE
        } else if (widgetClass == 111) {
            binding.tvStartDay.visibility = View.GONE
            binding.tvStartDayName.visibility = View.GONE
            binding.tvTaskOrder.visibility = View.VISIBLE
            binding.tvTaskOrderName.visibility = View.VISIBLE
        } else {
            binding.tvStartDay.visibility = View.VISIBLE
            binding.tvStartDayName.visibility = View.VISIBLE
            binding.tvTaskOrder.visibility = View.VISIBLE
            binding.tvTaskOrderName.visibility = View.VISIBLE
        }

        // The same handler classes serve several views, and the integer passed with the activity
        // is what differs per view. For example, WidgetSettingClickListener gets 0 for the apply
        // button, 1 for the theme row and 2 for the start-day row.
        binding.tvApplyBtn.setOnClickListener(WidgetSettingClickListener(this, 0))

        binding.tvActionBarSwitch.setOnClickListener(WidgetSettingClickListener2(this, 0))

        binding.tvActionBar.setOnClickListener(WidgetSettingMenuListener(this, 0))

        binding.tvTheme.setOnClickListener(WidgetSettingClickListener(this, 1))

        binding.ivBlackTextColor.setOnClickListener(WidgetSettingClickListener2(this, 1))

        binding.ivWhiteTextColor.setOnClickListener(WidgetSettingMenuListener(this, 1))

        // The text-size and alpha seek bars each use their own listener class instead of an index.
        binding.sbTextSize.setOnSeekBarChangeListener(WidgetTransparencyListener2(this))

        binding.sbAlpha.setOnSeekBarChangeListener(WidgetTransparencyListener(this))

        binding.tvStartDay.setOnClickListener(WidgetSettingClickListener(this, 2))

        binding.tvTaskOrder.setOnClickListener(WidgetSettingMenuListener(this, 2))
    }

    /**
     * Looks up each required child by id and writes that id into missingId just before the lookup.
     * The first lookup that returns null leaves the run block with missingId still naming that id,
     * and execution falls through to the throw. Only when every view is found does the code reach
     * the return that builds ActivityWidgetSettingBinding.
     */
    private fun inflateBinding(): ActivityWidgetSettingBinding {
        val view = layoutInflater.inflate(R.layout.activity_widget_setting, null, false)
        // 必須のビューが見つからない場合はそのIDを例外に含める
        var missingId = R.id.barrier_title
        run {
            // Some ids, such as barrier_title, sv_parent and tv_alpha, are only checked for
            // presence and are not passed to the binding.
            if (ViewBindings.findChildViewById<View>(view, R.id.barrier_title) as Barrier? == null) return@run
            missingId = R.id.iv_black_text_color
            val ivBlackTextColor = ViewBindings.findChildViewById<View>(view, R.id.iv_black_text_color) as ImageView? ?: return@run
            missingId = R.id.iv_black_text_color_selector
            val ivBlackTextColorSelector = ViewBindings.findChildViewById<View>(view, R.id.iv_black_text_color_selector) as ImageView? ?: return@run
            missingId = R.id.iv_theme
            val ivTheme = ViewBindings.findChildViewById<View>(view, R.id.iv_theme) as ImageView? ?: return@run
            missingId = R.id.iv_white_text_color
            val ivWhiteTextColor = ViewBindings.findChildViewById<View>(view, R.id.iv_white_text_color) as ImageView? ?: return@run
            missingId = R.id.iv_white_text_color_selector
            val ivWhiteTextColorSelector = ViewBindings.findChildViewById<View>(view, R.id.iv_white_text_color_selector) as ImageView? ?: return@run
            missingId = R.id.lly_reminder_warning
            val llyReminderWarning = ViewBindings.findChildViewById<View>(view, R.id.lly_reminder_warning) as LinearLayout? ?: return@run
            missingId = R.id.sb_alpha
            val sbAlpha = ViewBindings.findChildViewById<View>(view, R.id.sb_alpha) as SeekBar? ?: return@run
            missingId = R.id.sb_text_size
            val sbTextSize = ViewBindings.findChildViewById<View>(view, R.id.sb_text_size) as SeekBar? ?: return@run
            missingId = R.id.sv_parent
            if (ViewBindings.findChildViewById<View>(view, R.id.sv_parent) as MyNestedScrollview? == null) return@run
            missingId = R.id.tv_action_bar
            val tvActionBar = ViewBindings.findChildViewById<View>(view, R.id.tv_action_bar) as TextView? ?: return@run
            missingId = R.id.tv_action_bar_switch
            val tvActionBarSwitch = ViewBindings.findChildViewById<View>(view, R.id.tv_action_bar_switch) as TextView? ?: return@run
            missingId = R.id.tv_alpha
            if (ViewBindings.findChildViewById<View>(view, R.id.tv_alpha) as TextView? == null) return@run
            missingId = R.id.tv_apply_btn
            val tvApplyBtn = ViewBindings.findChildViewById<View>(view, R.id.tv_apply_btn) as TextView? ?: return@run
            missingId = R.id.tv_reminder_warning
            if (ViewBindings.findChildViewById<View>(view, R.id.tv_reminder_warning) as TextView? == null) return@run
            missingId = R.id.tv_start_day
            val tvStartDay = ViewBindings.findChildViewById<View>(view, R.id.tv_start_day) as TextView? ?: return@run
            missingId = R.id.tv_start_day_name
            val tvStartDayName = ViewBindings.findChildViewById<View>(view, R.id.tv_start_day_name) as TextView? ?: return@run
            missingId = R.id.tv_task_order
            val tvTaskOrder = ViewBindings.findChildViewById<View>(view, R.id.tv_task_order) as TextView? ?: return@run
            missingId = R.id.tv_task_order_name
            val tvTaskOrderName = ViewBindings.findChildViewById<View>(view, R.id.tv_task_order_name) as TextView? ?: return@run
            missingId = R.id.tv_text_color
            if (ViewBindings.findChildViewById<View>(view, R.id.tv_text_color) as TextView? == null) return@run
            missingId = R.id.tv_text_size
            if (ViewBindings.findChildViewById<View>(view, R.id.tv_text_size) as TextView? == null) return@run
            missingId = R.id.tv_theme
            val tvTheme = ViewBindings.findChildViewById<View>(view, R.id.tv_theme) as TextView? ?: return@run
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView? ?: return@run
            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with ClassCastException rather than the missing-view error.
            return ActivityWidgetSettingBinding(
                view as ConstraintLayout, ivBlackTextColor,
                ivBlackTextColorSelector, ivTheme, ivWhiteTextColor, ivWhiteTextColorSelector,
                llyReminderWarning, sbAlpha, sbTextSize, tvActionBar, tvActionBarSwitch,
                tvApplyBtn, tvStartDay, tvStartDayName, tvTaskOrder, tvTaskOrderName,
                tvTheme, tvTitle
            )
        }
        // For example, if tv_theme is absent, missingId is R.id.tv_theme and the message ends with
        // its full resource name in package:id/tv_theme form.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Every view model value read here is dereferenced with !!, so this must run after onCreate
     * has seeded the fields; any null value throws NullPointerException.
     */
    fun buildInputData(): Data.Builder {
        val data = Data.Builder()

        data.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        data.putBoolean("HAS_ACTION_BAR", viewModel.enabled.value!!)
        data.putString("THEME_COLOR", viewModel.title.value!!)
        data.putString("TEXT_COLOR", viewModel.visible.value.value!!)
        data.putInt("TEXT_SIZE_INDEX", viewModel.items.value.value!!)
        data.putInt("WIDGET_ALPHA", viewModel.selected.value.value!!)

        // For widgetClass 0, only the common keys and action 4794 are written. Every other class
        // also gets the class value, action 3241, the start day and the task order, including
        // class 111, whose start-day row is hidden.
        if (widgetClass == 0) {
            data.putInt("WIDGET_WORKER_ACTION", 4794)
        } else {
            data.putInt("WIDGET_CLASS", widgetClass)
            data.putInt("WIDGET_WORKER_ACTION", 3241)
            data.putInt("CALENDAR_DAY_OF_WEEK", viewModel.count.value!!)
            data.putInt("WIDGET_TASK_ORDER", viewModel.selectedIndex.value!!)
        }

        return data
    }

    /**
     * A result with code 1346 must carry an intent with a THEME_COLOR extra, otherwise the !!
     * calls throw.
     */
    override fun handleActivityResult(result: ActivityResult) {
        // テーマカラーを選択した場合に色を変更する
        if (result.resultCode == 1346) {
            val theme = result.data!!.getStringExtra("THEME_COLOR")!!

            // The assignment happens only when the colour differs, because setting a LiveData
            // value notifies observers even when the new value equals the old one.
            if (viewModel.title.value!! != theme) {
                viewModel.title.value = theme
            }
        } else {
            // Any other result code rechecks the exact-alarm permission and refreshes the warning
            // row.
            updateReminderWarning()
        }
    }

    /**
     * Dialog choices go straight into the view model, and the registered observers then redraw the
     * matching rows.
     */
    override fun onDaySelected(selector: DaySelector) {
        viewModel.count.value = selector.day
    }

    override fun onTaskOrderSelected(selector: TaskOrderSelector) {
        viewModel.selectedIndex.value = selector.id
    }

    /**
     * Bundle.getInt returns 0 when ACTION is absent, so such messages get only the superclass
     * handling. ACTION 1313 sets a cancelled result and closes the screen.
     */
    override fun onMessageResult(extras: Bundle) {
        super.onMessageResult(extras)

        when (extras.getInt("ACTION")) {
            1313 -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Before Android 12 (VERSION_CODES.S) the row is always hidden. From then on it shows only
     * while canScheduleExactAlarms() returns false, and the short-circuit keeps that call off
     * older releases, which lack the method.
     */
    fun updateReminderWarning() {
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            binding.llyReminderWarning.setVisibility(View.GONE)
        } else {
            binding.llyReminderWarning.setVisibility(View.VISIBLE)
            // The click listener is attached only when the row is shown, using
            // WidgetSettingClickListener2 with index 2.
            binding.llyReminderWarning.setOnClickListener(WidgetSettingClickListener2(this, 2))
        }
    }
}
