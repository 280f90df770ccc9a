/*
 * Acts as the launch screen, keeping the splash up until the Google Play services check and the
 * consent update reach a branch that releases it. routeStart then compares the remote config
 * version with the installed version code and branches on the SharedPreferences flags
 * IS_WELCOME_USER, HAS_WELCOME_GIFT and HAS_PALETTE_HIGHLIGHTER. It either shows the welcome
 * layout, starts welcomeIntro or opens MainActivity. recordFirstVisit sets both welcome flags to
 * false, logs a first-visit event and calls routeStart again. Dialogs carry an ACTION code in
 * their bundle, and onMessageResult branches on the same codes to open a store page or finish.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.ui.handlers.DialogHostActivity
import app.ui.handlers.WelcomeActionCoroutine
import app.ui.handlers.WelcomeConsentDismissListener
import app.ui.handlers.WelcomeHighlighterCoroutine
import app.ui.handlers.welcomeIntro

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.ParametersBuilder
import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.util.MyFirebase.Param

import app.main.AnalyticsHolder
import app.main.AppUtils
import app.main.RemoteConfigHolder
import app.main.SharedPreferencesHolder
import app.main.StoreConfig
import app.main.DownloadStore

import databinding.WelcomeBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.viewmodel.WelcomeViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

class WelcomeActivity : DialogHostActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built on first access. routeStart's welcome-user branch is the one place that sets it as the
     * content view. missingId moves forward before each lookup, so the exception names the first
     * absent view. The root must be a ConstraintLayout or the cast throws ClassCastException.
     */
    val binding: WelcomeBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_welcome, null, false)
        // 必須ビューを順に探し、見つからない場合はそのIDを報告する。
        var missingId = R.id.btn_start
        val btnStart = ViewBindings.findChildViewById<View>(view, R.id.btn_start) as Button?
        if (btnStart != null) {
            missingId = R.id.iv_welcome_highlighter1
            val ivWelcomeHighlighter1 = ViewBindings.findChildViewById<View>(view, R.id.iv_welcome_highlighter1) as ImageView?
            if (ivWelcomeHighlighter1 != null) {
                missingId = R.id.iv_welcome_highlighter2
                val ivWelcomeHighlighter2 = ViewBindings.findChildViewById<View>(view, R.id.iv_welcome_highlighter2) as ImageView?
                if (ivWelcomeHighlighter2 != null) {
                    missingId = R.id.iv_welcome_highlighter3
                    val ivWelcomeHighlighter3 = ViewBindings.findChildViewById<View>(view, R.id.iv_welcome_highlighter3) as ImageView?
                    if (ivWelcomeHighlighter3 != null) {
                        missingId = R.id.iv_welcome_highlighter4
                        val ivWelcomeHighlighter4 = ViewBindings.findChildViewById<View>(view, R.id.iv_welcome_highlighter4) as ImageView?
                        if (ivWelcomeHighlighter4 != null) {
                            missingId = R.id.lly_gift
                            val llyGift = ViewBindings.findChildViewById<View>(view, R.id.lly_gift) as LinearLayout?
                            if (llyGift != null) {
                                missingId = R.id.lly_highlighter
                                val llyHighlighter = ViewBindings.findChildViewById<View>(view, R.id.lly_highlighter) as LinearLayout?
                                if (llyHighlighter != null) {
                                    return@lazy WelcomeBinding(
                                        view as ConstraintLayout, btnStart, ivWelcomeHighlighter1,
                                        ivWelcomeHighlighter2, ivWelcomeHighlighter3, ivWelcomeHighlighter4,
                                        llyGift, llyHighlighter
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Created through the factory on first use, which happens in setHighlightersActive(true).
     * ViewModelProvider keeps the same WelcomeViewModel for this activity across configuration
     * changes.
     */
    val viewModel: WelcomeViewModel by lazy {
        ViewModelProvider(
            this,
            WelcomeViewModel.WelcomeViewModelFactory(this.application)
        )[WelcomeViewModel::class.java]
    }

    /**
     * The highlighter work runs on Dispatchers.Default, and withContext suspends until it
     * finishes, so the UI becomes active only afterwards. withContext resumes on the caller's
     * dispatcher, so the caller must be on the main thread for the view and dialog calls that
     * follow.
     */
    suspend fun recordFirstVisit() {
        showLoadingDialog()

        withContext(Dispatchers.Default) {
            WelcomeHighlighterCoroutine(this@WelcomeActivity).run()
        }

        // UIをアクティブにする。
        setHighlightersActive(true)

        // 最初にこの画面にきたユーザーの行動を記録する
        SharedPreferencesHolder.sharedPreferences.edit(commit = true) {
            // commit = true writes to disk before the block returns. Storing false for
            // IS_WELCOME_USER is what sends the routeStart call at the end down the returning-user
            // branch.
            putBoolean("HAS_WELCOME_GIFT", false)
            putBoolean("IS_WELCOME_USER", false)
        }
        binding.btnStart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorIcon))

        val storeType = StoreConfig.downloadStore
        // Each Param becomes one event parameter below. visit_first_date is today's date in the
        // default time zone as eight digits (year, then month, then day), turned into a number and
        // back into a string.
        val params = listOf(
            Param(
                "visit_first_date",
                SimpleDateFormat("yyyyMMdd").format(Date()).toLong().toString()
            ),
            Param("visit_locale", Locale.getDefault().country),
            Param("app_store", storeType.name),
            Param("version_name", AppUtils.getVersionName(this)),
        )
        val analyticsHolder = AnalyticsHolder.instance
        // 開発版ではイベントを送信しない。
        if (storeType != DownloadStore.DEVELOPER) {
            val firebaseAnalytics = analyticsHolder.analytics
            val builder = ParametersBuilder()
            // One builder entry is added per Param, so all four keys above reach the logged event.
            for (param in params) {
                builder.param(param.key, param.value)
            }
            firebaseAnalytics.logEvent("th_visit_first", builder.bundle)
        }

        // The loading dialog closes before routeStart, which may open an update dialog of its own.
        dismissLoadingDialog()
        // The user is no longer new, so this takes the returning user's way to MainActivity.
        routeStart()
    }

    /**
     * Called from the consent failure callback and from recordFirstVisit. Remote config getLong
     * returns 0 for a missing key, so without a fetched version the update prompt does not appear.
     * With a remote value of 42 and an installed code of 41, the dialog opens with ACTION 1321,
     * which onMessageResult handles.
     */
    fun routeStart() {
        // リモートコンフィグを確認する。
        val firebaseRemoteConfig = RemoteConfigHolder.instance.remoteConfig
        val remote = firebaseRemoteConfig.getLong("version")
        if (remote > AppUtils.getVersionCode(this)){
            // アプリを更新してください
            val msg = getString(R.string.app_update_msg)
            val bundle = Bundle()
            bundle.putInt("ACTION", 1321)
            bundle.putString("MESSAGE", msg)
            showConfirmDialog(bundle)
        } else {
            // A missing key yields true, and the catch keeps true if the stored value cannot be
            // read as a boolean. A fresh install therefore takes the welcome branch.
            var isWelcomeUser = true
            try {
                isWelcomeUser = SharedPreferencesHolder.sharedPreferences.getBoolean("IS_WELCOME_USER", true)
            } catch(e2: Exception) { }
            when (isWelcomeUser) {
                true -> {
                    setContentView(binding.root)

                    // 初回ユーザーの場合は、歓迎プログラムを開始する。
                    // まだハイライターを獲得していない場合は、スポンサー画面を表示する。
                    var hasGift = true
                    try {
                        hasGift = SharedPreferencesHolder.sharedPreferences.getBoolean("HAS_WELCOME_GIFT", true)
                    } catch(e2: Exception) {
                        // do nothing.
                    }
                    // When hasGift is true, the gift panel shows with inactive colors. When it is
                    // false, the four tinted highlighters show instead.
                    setHighlightersActive(!hasGift)
                    binding.llyGift.setOnClickListener {
                        val msg = getString(R.string.free_gift_sponsor_message)
                        val bundle = Bundle()
                        bundle.putInt("ACTION", 5134)
                        bundle.putString("MESSAGE", msg)
                        showConfirmDialog(bundle)
                    }

                    // 本物のユーザーの場合は、ハイライターを配布します。
                    binding.btnStart.setOnClickListener {
                        // Each tap launches a coroutine in lifecycleScope and passes that
                        // coroutine's own scope to WelcomeActionCoroutine, so work started in it
                        // is cancelled when the activity is destroyed.
                        lifecycleScope.launch {
                            WelcomeActionCoroutine(this@WelcomeActivity).run(this)
                        }
                    }
                }
                false -> {
                    var hasPaletteHighlighter = true
                    try {
                        hasPaletteHighlighter = SharedPreferencesHolder.sharedPreferences.getBoolean(
                            "HAS_PALETTE_HIGHLIGHTER", true
                        )
                    } catch(e: Exception) {
                        // do nothing.
                    }
                    // The flag defaults to true when it is absent or unreadable, so only a stored
                    // false skips welcomeIntro and goes straight to MainActivity.
                    if (hasPaletteHighlighter) {
                        lifecycleScope.launch {
                            welcomeIntro(this@WelcomeActivity)
                        }
                    } else {
                        startActivity(Intent(this, MainActivity::class.java))
                        // Finishing removes this screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish()
                    }
                }
            }
        }
    }

    /**
     * When isActive is true, each of the four highlighter images is tinted with a color from
     * viewModel.defaultHighlighters(). That list needs at least four FreeHighlighter entries whose
     * color strings Color.parseColor accepts, or an exception is thrown. SRC_ATOP paints the color
     * only where the image already has pixels, so its shape stays the same. When isActive is
     * false, the gift panel shows instead and the button and navigation bar take the inactive
     * color.
     */
    fun setHighlightersActive(isActive: Boolean) {
        when(isActive) {
            true -> {
                // ハイライターをアクティブにする。
                val defaultHighlighters = viewModel.defaultHighlighters()
                binding.ivWelcomeHighlighter1.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor((defaultHighlighters[0] as FreeHighlighter).color),
                        BlendModeCompat.SRC_ATOP
                    )
                )
                binding.ivWelcomeHighlighter2.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor((defaultHighlighters[1] as FreeHighlighter).color),
                        BlendModeCompat.SRC_ATOP
                    )
                )
                binding.ivWelcomeHighlighter3.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor((defaultHighlighters[2] as FreeHighlighter).color),
                        BlendModeCompat.SRC_ATOP
                    )
                )
                binding.ivWelcomeHighlighter4.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor((defaultHighlighters[3] as FreeHighlighter).color),
                        BlendModeCompat.SRC_ATOP
                    )
                )
                binding.llyGift.visibility = View.GONE
                binding.llyHighlighter.visibility = View.VISIBLE
                binding.btnStart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorIcon))
                this.window.navigationBarColor = ContextCompat.getColor(this, R.color.colorIcon)
            }
            else -> {
                // ハイライターをあえてインアクティブにする。
                binding.llyGift.visibility = View.VISIBLE
                binding.llyHighlighter.visibility = View.GONE
                binding.btnStart.setBackgroundColor(ContextCompat.getColor(this, R.color.colorInactive))
                this.window.navigationBarColor = ContextCompat.getColor(this, R.color.colorInactive)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keep condition returns true, so the splash stays up until a later call replaces it
        // with false. That happens in the consent callbacks on success, and at once in every other
        // Play services branch. splashScreen and splashScreenImpl are the same object.
        val splashScreen = installSplashScreen()
        val splashScreenImpl = splashScreen
        splashScreenImpl.setKeepOnScreenCondition { true }
        when (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this)) {
            ConnectionResult.SUCCESS -> {
                // SDKを初期化する。
                val consentRequestParameters = ConsentRequestParameters.Builder()
                    // Set tag for underage of consent. false means users are not underage.
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                val consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // The success and failure callbacks both continue to routeStart (success through
                // the consent form's dismissal), so a failed consent update does not block startup.
                // routeStart therefore runs later, from a callback.
                consentInformation.requestConsentInfoUpdate(
                    this,
                    consentRequestParameters,
                    {
                        splashScreen.setKeepOnScreenCondition { false }
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this, WelcomeConsentDismissListener(this, consentInformation)
                        )
                    },
                    { _ ->
                        splashScreen.setKeepOnScreenCondition { false }
                        routeStart()
                    }
                )
                // This check runs right after the update request is sent and before its callbacks.
                // It therefore reads the consent state already stored on the device from an
                // earlier run.
                if (consentInformation.canRequestAds()) {
                    val application = GlobalApplication.instance!!
                    val adsInitialized = application.adsInitialized
                    // adsInitialized lives on the application object, so MobileAds is set up at
                    // most once per process, even when this activity is created again. The flag is
                    // set before initialize, so a later pass skips it.
                    // GlobalApplication.instance!! throws if the instance is null.
                    if (adsInitialized.get().not()) {
                        adsInitialized.set(true)

                        MobileAds.initialize(application) { }
                        MobileAds.setAppMuted(true)
                    }
                }
            }
            // SERVICE_MISSING and SERVICE_VERSION_UPDATE_REQUIRED use ACTION 5679, which
            // onMessageResult answers by opening the Google Play services store page. The other
            // failures use 4554, which only finishes. Each branch releases the splash first so the
            // dialog can be seen.
            ConnectionResult.SERVICE_MISSING -> {
                splashScreenImpl.setKeepOnScreenCondition { false }

                val msg = getString(R.string.play_service_missing)
                val bundle = Bundle()
                bundle.putInt("ACTION", 5679)
                bundle.putString("MESSAGE", msg)
                showConfirmDialog(bundle)
            }
            ConnectionResult.SERVICE_UPDATING -> {
                splashScreenImpl.setKeepOnScreenCondition { false }

                val msg = getString(R.string.play_service_updating)
                val bundle = Bundle()
                bundle.putInt("ACTION", 4554)
                bundle.putString("MESSAGE", msg)
                showConfirmDialog(bundle)
            }
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                splashScreenImpl.setKeepOnScreenCondition { false }

                val msg = getString(R.string.play_service_update_required)
                val bundle = Bundle()
                bundle.putInt("ACTION", 5679)
                bundle.putString("MESSAGE", msg)
                showConfirmDialog(bundle)
            }
            ConnectionResult.SERVICE_DISABLED -> {
                splashScreenImpl.setKeepOnScreenCondition { false }

                val msg = getString(R.string.play_service_disabled)
                val bundle = Bundle()
                bundle.putInt("ACTION", 4554)
                bundle.putString("MESSAGE", msg)
                showConfirmDialog(bundle)
            }
            ConnectionResult.SERVICE_INVALID -> {
                splashScreenImpl.setKeepOnScreenCondition { false }

                val msg = getString(R.string.play_service_invalid)
                val bundle = Bundle()
                bundle.putInt("ACTION", 4554)
                bundle.putString("MESSAGE", msg)
                showConfirmDialog(bundle)
            }
            else -> {
                splashScreenImpl.setKeepOnScreenCondition { false }

                val msg = getString(R.string.play_service_check)
                val bundle = Bundle()
                bundle.putInt("ACTION", 4554)
                bundle.putString("MESSAGE", msg)
                showConfirmDialog(bundle)
            }
        }
    }

    override fun onMessageResult(bundle: Bundle) {
        super.onMessageResult(bundle)
        when (bundle.getInt("ACTION")) {
            // The store URI depends on StoreConfig.downloadStore. PLAY_STORE and DEVELOPER both
            // use the market scheme with this app's package name.
            1321 -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // This when has no else, so a new DownloadStore needs a branch here and in the
                    // catch below.
                    intent.data = when (StoreConfig.downloadStore) {
                        DownloadStore.PLAY_STORE -> {
                            Uri.parse("market://details?id=" + this.packageName)
                        }
                        DownloadStore.DEVELOPER -> {
                            Uri.parse("market://details?id=" + this.packageName)
                        }
                        DownloadStore.ONE_STORE -> {
                            Uri.parse("onestore://common/product/ONE_STORE_PRODUCT_ID")
                        }
                        DownloadStore.GALAXY_STORE -> {
                            Uri.parse("https://apps.samsung.com/appquery/appDetail.as?appId=" + this.packageName)
                        }
                    }
                    startActivity(intent)
                    finish()
                } catch (e: ActivityNotFoundException) {
                    when (StoreConfig.downloadStore) {
                        DownloadStore.PLAY_STORE -> {
                            val msg = getString(R.string.play_store_not_found)
                            val bundle = Bundle()
                            bundle.putInt("ACTION", 4554)
                            bundle.putString("MESSAGE", msg)
                            showConfirmDialog(bundle)
                        }
                        DownloadStore.DEVELOPER -> {
                            val msg = getString(R.string.play_store_not_found)
                            val bundle = Bundle()
                            bundle.putInt("ACTION", 4554)
                            bundle.putString("MESSAGE", msg)
                            showConfirmDialog(bundle)
                        }
                        DownloadStore.ONE_STORE -> {
                            val msg = getString(R.string.one_store_not_found)
                            val bundle = Bundle()
                            bundle.putInt("ACTION", 4554)
                            bundle.putString("MESSAGE", msg)
                            showConfirmDialog(bundle)
                        }
                        DownloadStore.GALAXY_STORE -> {
                            val msg = getString(R.string.galaxy_store_not_found)
                            val bundle = Bundle()
                            bundle.putInt("ACTION", 4554)
                            bundle.putString("MESSAGE", msg)
                            showConfirmDialog(bundle)
                        }
                    }
                }
            }
            // Closes the activity and takes no further action.
            4554 -> {
                finish()
            }
            5679 -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.gms")
                )
                // NEW_DOCUMENT opens the store page as its own entry in recents, and setPackage
                // limits the intent to the Play Store app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.setPackage("com.android.vending")
                startActivity(intent)
                finish()
            }
            else -> { }
        }
    }

}
