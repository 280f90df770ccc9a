/*
 * Runs the settings screen: it inflates and binds its layout by hand, then shows the stored start
 * day, label switch and task order. It also shows the app version, and an update row when the
 * remote config version is newer than the installed build. A GDPR row appears when the consent SDK
 * requires privacy options. Login state lives in ToggleViewModel's flag: onCreate seeds it from
 * the stored Google account, then confirm-dialog actions, message results and activity results
 * flip it, and an observer redraws the account area. The day and task-order dialogs report back
 * through the two listener callbacks, which persist the choice to shared preferences and send a
 * local broadcast. The companion property checks whether the signed-in user has a "password"
 * provider.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import app.binding.SettingBinding
import app.main.AppUtils
import app.main.MyAuth
import app.main.RemoteConfigHolder
import app.main.SharedPreferencesHolder
import app.main.StoreConfig
import app.ui.handlers.BackPressCallback
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.SettingClickListener
import app.ui.handlers.SettingItemClickListener
import app.ui.handlers.SettingLoginStateObserver
import app.ui.handlers.SettingMenuClickListener
import app.ui.handlers.UnlinkCoroutine
import app.viewmodel.ToggleViewModel
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.DaySelector
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import com.garnetix.app.android.highlighttodo.util.TaskOrderSelector
import dialog.DaySelectorDialog
import dialog.TaskOrderSelectorDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Locale

class SettingActivity : DialogHostActivity(),
    DaySelectorDialog.OnDaySelectedListener,
    TaskOrderSelectorDialog.Callback {

    /**
     * Inflates activity_setting without a parent and looks up each required child in turn. A null
     * lookup ends the run block early, which leaves missingId naming the view that failed, and the
     * code after the block throws. The first access is setContentView in onCreate, so a missing
     * view fails the activity at creation.
     */
    val binding: SettingBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // id of the view being looked up, reported when it is missing
        var missingId = R.id.barrier_title
        // return@bind leaves only this block; when every lookup succeeds, return@lazy hands out
        // the binding and the throw below is never reached.
        run bind@{
            ViewBindings.findChildViewById<Barrier>(view, R.id.barrier_title) ?: return@bind
            missingId = R.id.cly_category_switch
            val clyCategorySwitch =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cly_category_switch)
                    ?: return@bind
            missingId = R.id.cly_start_day
            val clyStartDay =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cly_start_day)
                    ?: return@bind
            missingId = R.id.cly_task_order
            val clyTaskOrder =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cly_task_order)
                    ?: return@bind
            missingId = R.id.cly_update
            val clyUpdate =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cly_update)
                    ?: return@bind
            missingId = R.id.iv_back
            val ivBack =
                ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back) ?: return@bind
            missingId = R.id.iv_title_divider
            // The divider is found but not kept, so this line only makes it required; the barrier,
            // tv_company, tv_task_order_title and tv_update_guide lookups work the same way.
            ViewBindings.findChildViewById<ImageView>(view, R.id.iv_title_divider) ?: return@bind
            missingId = R.id.lly_account_setting
            val llyAccountSetting =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.lly_account_setting)
                    ?: return@bind
            missingId = R.id.lly_gdpr_setting
            val llyGdprSetting =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.lly_gdpr_setting)
                    ?: return@bind
            missingId = R.id.tv_account
            val tvAccount =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_account) ?: return@bind
            missingId = R.id.tv_back_up
            val tvBackUp =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_back_up) ?: return@bind
            missingId = R.id.tv_category_switch
            val tvCategorySwitch =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_category_switch)
                    ?: return@bind
            missingId = R.id.tv_company
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_company) ?: return@bind
            missingId = R.id.tv_contact
            val tvContact =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_contact) ?: return@bind
            missingId = R.id.tv_current_version
            val tvCurrentVersion =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_current_version)
                    ?: return@bind
            missingId = R.id.tv_help
            val tvHelp =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_help) ?: return@bind
            missingId = R.id.tv_license
            val tvLicense =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_license) ?: return@bind
            missingId = R.id.tv_logout
            val tvLogout =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_logout) ?: return@bind
            missingId = R.id.tv_more_apps
            val tvMoreApps =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_more_apps) ?: return@bind
            missingId = R.id.tv_privacy_policy
            val tvPrivacyPolicy =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_privacy_policy)
                    ?: return@bind
            missingId = R.id.tv_restore
            val tvRestore =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_restore) ?: return@bind
            missingId = R.id.tv_review
            val tvReview =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_review) ?: return@bind
            missingId = R.id.tv_start_day
            val tvStartDay =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_start_day) ?: return@bind
            missingId = R.id.tv_task_order
            val tvTaskOrder =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_task_order) ?: return@bind
            missingId = R.id.tv_task_order_title
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_task_order_title) ?: return@bind
            missingId = R.id.tv_terms_of_use
            val tvTermsOfUse =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_terms_of_use) ?: return@bind
            missingId = R.id.tv_unlink
            val tvUnlink =
                ViewBindings.findChildViewById<TextView>(view, R.id.tv_unlink) ?: return@bind
            missingId = R.id.tv_update_guide
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_update_guide) ?: return@bind
            // The inflated root is cast to ConstraintLayout, so the layout's top element must be
            // one or this cast throws.
            return@lazy SettingBinding(
                view as ConstraintLayout,
                clyCategorySwitch,
                clyStartDay,
                clyTaskOrder,
                clyUpdate,
                ivBack,
                llyAccountSetting,
                llyGdprSetting,
                tvAccount,
                tvBackUp,
                tvCategorySwitch,
                tvContact,
                tvCurrentVersion,
                tvHelp,
                tvLicense,
                tvLogout,
                tvMoreApps,
                tvPrivacyPolicy,
                tvRestore,
                tvReview,
                tvStartDay,
                tvTaskOrder,
                tvTermsOfUse,
                tvUnlink
            )
        }
        // Reached only through return@bind. For example, if tv_help is absent, missingId was set
        // to R.id.tv_help just before its lookup, so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * ViewModelProvider scopes the model to this activity, so the same ToggleViewModel, and its
     * flag, is returned across configuration changes; the factory is given the application.
     */
    val viewModel: ToggleViewModel by lazy {
        val factory = ToggleViewModel.ToggleFactory(this.application)
        ViewModelProvider(this, factory).get(ToggleViewModel::class.java)
    }
    /**
     * The activity itself implements both dialogs' callback interfaces, onDaySelected and
     * onTaskOrderSelected.
     */
    var startDayDialog: DaySelectorDialog? = null
    var taskOrderDialog: TaskOrderSelectorDialog? = null

    /**
     * Builds an ACTION_VIEW intent whose URI is picked by the store ordinal. When no installed app
     * can handle it, the catch shows a confirm dialog with a store-specific not-found message
     * instead of letting the exception escape.
     */
    fun openStoreListing() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // branches follow the ordinal of the store the build targets
            when (StoreConfig.downloadStore.ordinal) {
                0 -> {
                    val uri = "market://details?id=" + this.packageName
                    intent.data = Uri.parse(uri)
                }
                1 -> {
                    val uri =
                        "https://apps.samsung.com/appquery/appDetail.as?appId=" + this.packageName
                    intent.data = Uri.parse(uri)
                }
                2 -> {
                    val uri = "onestore://common/product/ONESTORE_PRODUCT_ID"
                    intent.data = Uri.parse(uri)
                }
                3 -> {
                    // Ordinal 3 uses the same URI as ordinal 0, and in the catch below it shows
                    // the same not-found message.
                    val uri = "market://details?id=" + this.packageName
                    intent.data = Uri.parse(uri)
                }
            }
            // ActivityNotFoundException, thrown when nothing resolves the intent, is the only
            // exception caught here.
            this.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            when (StoreConfig.downloadStore.ordinal) {
                0 -> {
                    val message: String = this.getString(R.string.play_store_not_found)
                    val bundle = Bundle()
                    // The confirm dialog takes its text from the MESSAGE key; the four branches
                    // differ only in which string resource they put there.
                    bundle.putString("MESSAGE", message)
                    showConfirmDialog(bundle)
                }
                1 -> {
                    val message: String = this.getString(R.string.galaxy_store_not_found)
                    val bundle = Bundle()
                    bundle.putString("MESSAGE", message)
                    showConfirmDialog(bundle)
                }
                2 -> {
                    val message: String = this.getString(R.string.one_store_not_found)
                    val bundle = Bundle()
                    bundle.putString("MESSAGE", message)
                    showConfirmDialog(bundle)
                }
                3 -> {
                    val message: String = this.getString(R.string.play_store_not_found)
                    val bundle = Bundle()
                    bundle.putString("MESSAGE", message)
                    showConfirmDialog(bundle)
                }
            }
        }
    }

    /**
     * Maps a task order to a label and an end-side arrow: 1 and 2 give modified time ascending and
     * descending, 3 and 4 give completed time ascending and descending, and 5 gives customized
     * order. Any other value leaves the text and drawables as they were. For example, 4 shows
     * completed_time with ic_arrow_desc_18dp on the right.
     */
    @Suppress("DuplicatedCode")
    fun updateTaskOrderText(taskOrder: Int) {
        when (taskOrder) {
            1 -> {
                binding.tvTaskOrder.text = getString(R.string.modified_time)
                binding.tvTaskOrder.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_asc_18dp,
                    0
                )
            }
            2 -> {
                binding.tvTaskOrder.text = getString(R.string.modified_time)
                binding.tvTaskOrder.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_desc_18dp,
                    0
                )
            }
            3 -> {
                binding.tvTaskOrder.text = getString(R.string.completed_time)
                binding.tvTaskOrder.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_asc_18dp,
                    0
                )
            }
            4 -> {
                binding.tvTaskOrder.text = getString(R.string.completed_time)
                binding.tvTaskOrder.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_desc_18dp,
                    0
                )
            }
            5 -> {
                binding.tvTaskOrder.text = getString(R.string.customized_order)
                // Passing 0 for a slot removes its drawable, so order 5 drops any arrow left by an
                // earlier order and puts img_empty in the left slot.
                binding.tvTaskOrder.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.img_empty,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Handles a confirm dialog's positive button after the superclass does. ACTION 3234 runs
     * UnlinkCoroutine's unlink, and 5979 runs the logout sequence; any other ACTION gets only the
     * superclass handling. Both coroutines run in lifecycleScope, so they are cancelled if the
     * activity is destroyed.
     */
    override fun onPosClicked(bundle: Bundle) {
        super.onPosClicked(bundle)
        when (bundle.getInt("ACTION")) {
            3234 -> {
                // unlink receives the launched coroutine's own scope, so its work is tied to this
                // activity's lifecycle.
                lifecycleScope.launch { UnlinkCoroutine(this@SettingActivity).unlink(this) }
            }
            5979 -> {
                // clears the stored credential state, then hides the account area
                lifecycleScope.launch {
                    // googleLogout runs off the main thread; setFlag runs only after it returns,
                    // back on lifecycleScope's main dispatcher, so the observer redraws the UI on
                    // the main thread.
                    withContext(Dispatchers.Default) {
                        MyAuth.instance.googleLogout(this@SettingActivity)
                    }
                    viewModel.setFlag(false)
                }
            }
        }
    }

    /**
     * selector.day is used as a java.time DayOfWeek number, where 1 is Monday and 7 is Sunday;
     * DayOfWeek.of throws for anything outside 1 to 7. For example, 7 is stored as START_DAY and
     * shown as "Sunday" in an English locale.
     */
    override fun onDaySelected(selector: DaySelector) {
        val day = selector.day
        val sp = SharedPreferencesHolder.sharedPreferences
        val e = sp.edit()
        e.putInt("START_DAY", day)
        // commit writes synchronously, so START_DAY is saved before the broadcast below goes out.
        e.commit()
        binding.tvStartDay.text = DayOfWeek.of(selector.day).getDisplayName(
            TextStyle.FULL,
            Locale.getDefault()
        )
        // The broadcast stays inside this app's process and carries no extras, so receivers must
        // reread START_DAY.
        val intent = Intent("START_DAY_CHANGED_ACTION")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * The first line touching binding triggers the lazy inflation, so setContentView must come
     * before any other view access. setFlag runs before the observer is attached, so the
     * observer's first delivery already reflects the stored account.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyCloseTransition()

        val gAccount = MasterPreference.loadGoogleAccount()
        // An empty or whitespace-only stored email counts as signed out.
        val isAccountNotEmpty = !gAccount.email.isBlank()
        // init account info area
        viewModel.setFlag(isAccountNotEmpty)

        // Signed in: the account name and its menu; signed out: a link to LoginActivity.
        viewModel.flagState.observe(this) { SettingLoginStateObserver(this).invoke(it) }
        // The callback is tied to this activity's lifecycle, so it is active only while the
        // activity is started.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

        // Each row gets one of three listener classes plus a small int. The same int recurs across
        // classes; for example, 3 goes to the category switch, task order and help rows. Only the
        // pair of class and int tells the actions apart, so keep both when moving a row.
        binding.ivBack.setOnClickListener(
            SettingItemClickListener(
                this,
                0
            )
        )
        binding.clyStartDay.setOnClickListener(
            SettingClickListener(
                this,
                2
            )
        )
        binding.clyCategorySwitch.setOnClickListener(
            SettingItemClickListener(
                this,
                3
            )
        )
        binding.clyTaskOrder.setOnClickListener(
            SettingMenuClickListener(
                this,
                3
            )
        )
        binding.tvHelp.setOnClickListener(
            SettingClickListener(
                this,
                3
            )
        )
        binding.tvContact.setOnClickListener(
            SettingItemClickListener(
                this,
                4
            )
        )
        binding.tvReview.setOnClickListener(
            SettingMenuClickListener(
                this,
                4
            )
        )
        binding.tvMoreApps.setOnClickListener(
            SettingClickListener(
                this,
                4
            )
        )
        binding.tvTermsOfUse.setOnClickListener(
            SettingItemClickListener(
                this,
                5
            )
        )
        binding.tvPrivacyPolicy.setOnClickListener(
            SettingMenuClickListener(
                this,
                5
            )
        )
        binding.tvLicense.setOnClickListener(
            SettingMenuClickListener(
                this,
                0
            )
        )
        binding.llyGdprSetting.setOnClickListener(
            SettingClickListener(
                this,
                0
            )
        )
        binding.tvLogout.setOnClickListener(
            SettingItemClickListener(
                this,
                1
            )
        )
        binding.tvBackUp.setOnClickListener(
            SettingMenuClickListener(
                this,
                1
            )
        )
        binding.tvRestore.setOnClickListener(
            SettingClickListener(
                this,
                1
            )
        )
        binding.tvUnlink.setOnClickListener(
            SettingItemClickListener(
                this,
                2
            )
        )
        binding.clyUpdate.setOnClickListener(
            SettingMenuClickListener(
                this,
                2
            )
        )
        // the screen lock settings (lock on/off, PIN) open from their own row
        findViewById<View>(R.id.tv_screen_lock).setOnClickListener {
            // These two rows are not in SettingBinding, so they are found by id on the content
            // view; both ids must exist or setOnClickListener fails. Plain startActivity returns
            // no result to this activity.
            startActivity(Intent(this, LockSettingActivity::class.java))
        }
        // the account password is changed from its own row of the account menu
        findViewById<View>(R.id.tv_change_password).setOnClickListener {
            launchActivity(Intent(this, ChangePasswordActivity::class.java))
        }

        // The update row shows only when the installed version code is below the remote "version".
        // For example, local 41 and remote 42 give VISIBLE, while 42 and 42 give GONE. With no
        // value for the key, getLong returns 0 and the row stays hidden.
        val remoteConfig: FirebaseRemoteConfig =
            RemoteConfigHolder.instance.remoteConfig
        val remoteVersion: Long =
            remoteConfig.getLong("version")
        binding.tvCurrentVersion.text = AppUtils.getVersionName(this)
        val visibility =
            if (AppUtils.getVersionCode(this) < remoteVersion) View.VISIBLE else
                View.GONE
        binding.clyUpdate.visibility = visibility

        /*
        * sp settings
        */
        var startDay = DayOfWeek.SUNDAY.value
        // getInt throws ClassCastException if START_DAY was stored with another type; the empty
        // catch keeps the default, 7 (Sunday). The next two blocks handle the label switch and
        // task order the same way.
        try {
            startDay = SharedPreferencesHolder.sharedPreferences.getInt("START_DAY",
                startDay)
        } catch (e: Exception) {
        }
        var isLabelSwitchOn = true
        try {
            isLabelSwitchOn = SharedPreferencesHolder.sharedPreferences.getBoolean(
                "IS_LABEL_SWITCH_ON", true
            )
        } catch (e: Exception) {
        }
        // The default of 5 shows as customized order.
        var taskOrder = 5
        try {
            taskOrder = SharedPreferencesHolder.sharedPreferences.getInt("TASK_ORDER", 5)
        } catch (e: Exception) {
        }

        updateTaskOrderText(taskOrder)
        // This call sits outside the try blocks, so a stored START_DAY outside 1 to 7 throws
        // DateTimeException here.
        binding.tvStartDay.text =
            DayOfWeek.of(startDay).getDisplayName(TextStyle.FULL, Locale.getDefault())

        // Only the row's text and colour reflect the stored switch here: colorPoint when it is on,
        // colorInactiveText when it is off.
        if (isLabelSwitchOn) {
            binding.tvCategorySwitch.text = this.getString(R.string.switch_on)
            binding.tvCategorySwitch.setTextColor(
                ContextCompat.getColor(
                this,
                R.color.colorPoint))
        } else {
            binding.tvCategorySwitch.text = this.getString(R.string.switch_off)
            binding.tvCategorySwitch.setTextColor(
                ContextCompat.getColor(
                this,
                R.color.colorInactiveText))
        }

        /*
        * GDPR consent
        */
        val consentInformation = UserMessagingPlatform.getConsentInformation(
            this
        )
        // The status reflects the consent information last fetched by the UMP SDK; UNKNOWN and
        // NOT_REQUIRED both hide the row. For enum constants, === behaves the same as ==.
        binding.llyGdprSetting.visibility =
            if (consentInformation.privacyOptionsRequirementStatus === ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) View.VISIBLE else View.GONE
    }

    /**
     * Only ACTION 5979 is handled here, and it runs the same logout-then-clear-flag sequence as
     * onPosClicked; every other ACTION gets only the superclass handling.
     */
    override fun onMessageResult(bundle: Bundle) {
        super.onMessageResult(bundle)
        when (bundle.getInt("ACTION")) {
            5979 -> {
                // clears the stored credential state, then hides the account area
                lifecycleScope.launch {
                    withContext(Dispatchers.Default) {
                        MyAuth.instance.googleLogout(this@SettingActivity)
                    }
                    viewModel.setFlag(false)
                }
            }
        }
    }

    /**
     * selector.id is stored as TASK_ORDER with a synchronous commit, so it is saved before
     * TASK_ORDER_CHANGED_ACTION is sent without extras. Only ids 1 to 5 change the label shown.
     */
    override fun onTaskOrderSelected(selector: TaskOrderSelector) {
        val taskOrder = selector.id
        val sp = SharedPreferencesHolder.sharedPreferences
        val e = sp.edit()
        e.putInt("TASK_ORDER", taskOrder)
        e.commit()
        updateTaskOrderText(selector.id)

        val intent = Intent("TASK_ORDER_CHANGED_ACTION")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Result code 1676 clears the login flag and opens LoginActivity, 6342 only clears the flag,
     * and 7972 sets it. Any other code, including a cancelled result, leaves the flag unchanged.
     */
    override fun handleActivityResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            1676 -> {
                viewModel.setFlag(false)
                launchActivity(Intent(this@SettingActivity, LoginActivity::class.java))
            }
            6342 -> {
                viewModel.setFlag(false)
            }
            7972 -> {
                viewModel.setFlag(true)
            }
        }
    }
    companion object {
        /**
         * Collects the providerId of each providerData entry of currentUser2 and checks for
         * "password"; with no current user the result is false. For example, ids ["google.com",
         * "password"] give true.
         */
        val hasPasswordProvider: Boolean
            get() {
                var hasPasswordProvider = false
                if (MyAuth.instance.currentUser2 != null) {
                    val user = MyAuth.instance.currentUser2!!
                    val providerData = user.providerData
                    val providerList: MutableList<String> =
                        ArrayList(providerData.size)
                    for (userInfo in providerData) {
                        providerList.add(userInfo.providerId)
                    }
                    hasPasswordProvider = providerList.contains("password")
                }
                return hasPasswordProvider
            }
    }
}
