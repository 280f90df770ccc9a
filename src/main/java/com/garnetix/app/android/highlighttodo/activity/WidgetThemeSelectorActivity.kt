/*
 * Shows a four-column grid of widget themes and saves the one the user picks, sometimes after a
 * rewarded ad. onCreate builds the layout, reads a theme-name list from remote config and hands it
 * to observers of the view model's LiveData. A reward dialog calls back into onRewardAccepted,
 * which either saves at once or loads a rewarded ad whose callback receives the chosen color name.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.garnetix.app.android.highlighttodo.util.WidgetThemeSelector
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garnetix.app.android.highlighttodo.R
import app.binding.ListScreenBinding
import app.adapter.WidgetThemeAdapter
import app.main.AppUtils
import app.main.RemoteConfigHolder
import app.main.StoreConfig
import app.main.DownloadStore
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.RewardAdLoadCallback2
import app.ui.handlers.ThemeListCallback
import app.ui.handlers.ThemeSelectionHandler
import app.ui.handlers.ThemeSelectorCallback
import app.viewmodel.WidgetThemeViewModel
import dialog.RewardAdDialogFragment
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 위젯 테마 선택 화면.
 * [ContextColors.getColor]를 사용해 상태 바 / 네비게이션 바 색상을 설정합니다.
 */
class WidgetThemeSelectorActivity : DialogHostActivity(), RewardAdDialogFragment.RewardAdListener {

    companion object { const val DEFAULT_CODE = 0 }

    @JvmField
    var rewardAdDialog: RewardAdDialogFragment? = null

    // ── 뷰 바인딩 ─────────────────────────────────────────────────────────────

    private val binding: ListScreenBinding by lazy {
        // The inflated view has no parent here and is attached later by setContentView in
        // onCreate.
        val view = layoutInflater.inflate(R.layout.activity_widget_theme_selector, null, false)
        // 필수 뷰가 없으면 해당 ID 로 예외를 던집니다.
        var missingId = R.id.barrier_title
        if (ViewBindings.findChildViewById<View>(view, R.id.barrier_title) as Barrier? != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
            if (ivBack != null) {
                missingId = R.id.iv_empty
                if (ViewBindings.findChildViewById<View>(view, R.id.iv_empty) as ImageView? != null) {
                    missingId = R.id.rv_theme_selector
                    val rvThemeSelector = ViewBindings.findChildViewById<View>(view, R.id.rv_theme_selector) as RecyclerView?
                    if (rvThemeSelector != null) {
                        missingId = R.id.tv_guide
                        if (ViewBindings.findChildViewById<View>(view, R.id.tv_guide) as TextView? != null) {
                            missingId = R.id.tv_title
                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView? != null) {
                                // Only the back button and recycler view are kept. The other views
                                // are checked for presence only.
                                return@lazy ListScreenBinding(view as ConstraintLayout, ivBack, rvThemeSelector)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // ── ViewModel ─────────────────────────────────────────────────────────────

    val viewModel: WidgetThemeViewModel by lazy {
        ViewModelProvider(
            this,
            WidgetThemeViewModel.WidgetThemeViewModelFactory(application)
        )[WidgetThemeViewModel::class.java]
    }

    // ── 어댑터 ────────────────────────────────────────────────────────────────

    val adapter = lazy {
        // Because this is a plain Lazy rather than a delegate, the grid is wired to the recycler
        // view only when adapter.value is first read.
        WidgetThemeAdapter(this, ThemeSelectorCallback(this)).also {
            // Four columns per row. A null item animator turns off change animations.
            binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
            binding.recyclerView.itemAnimator  = null
            binding.recyclerView.adapter       = it
        }
    }

    val themeColor: String by lazy {
        // Falls back to black when the launching intent has no THEME_COLOR extra.
        intent.getStringExtra("THEME_COLOR") ?: "#000000"
    }

    // ── 생명주기 ──────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status and navigation bars take the screen background color before the content view is
        // set.
        window.statusBarColor     = ContextCompat.getColor(this, R.color.colorBackground)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorBackground)

        // Reading binding here forces the lazy inflation and view checks above to run.
        setContentView(binding.root)

        applyCloseTransition()

        // The remote config value "widget" is expected to be a JSON array of strings.
        val json = RemoteConfigHolder.instance.remoteConfig
            .getString("widget")
        val type          = object : TypeToken<List<String>>() {}.type
        // If Gson yields null, an empty list is used so the selection handler always receives a
        // list.
        val widgetThemeList = Gson().fromJson<List<String>>(json, type) ?: emptyList()

        // Theme selection works from the LiveData theme names together with the remote-config
        // list.
        viewModel.themeNames.observe(this, ThemeSelectionHandler(this, widgetThemeList))

        viewModel.status.observe(this, ThemeListCallback(this))

        binding.imageView.setOnClickListener { finish() }
    }

    // ── 보상형 광고 콜백 ──────────────────────────────────────────────────────

    override fun onRewardAccepted(bundle: Bundle) {
        // Only bundles whose ACTION equals 9721 are handled. Any other bundle is ignored.
        if (bundle.getInt("ACTION") == 9721) {
            // The bundle must carry THEME_COLOR, otherwise the non-null assertion throws.
            val themeColorName = bundle.getString("THEME_COLOR")!!
            // For the DEVELOPER store, the theme is saved directly with no ad shown.
            if (StoreConfig.downloadStore == DownloadStore.DEVELOPER) {
                lifecycleScope.launch {
                    viewModel.saveWidgetTheme(themeColorName)
                    // After the save finishes, the launched coroutine cancels its own scope.
                    cancel()
                }
            } else {
                // Without a network connection, the user gets an error dialog and no ad is
                // requested.
                if (!AppUtils.isNetworkAvailable(this)) {
                    showConfirmDialog(AppUtils.createMessageBundle(getString(R.string.network_error_msg)))
                } else {
                    // When canShowAds is false, a consent message is shown instead of loading an
                    // ad.
                    if (canShowAds()) {
                        showLoadingDialogWithArgs(AppUtils.createMessageBundle(getString(R.string.reward_ad_ready_msg)))
                        // The loading dialog stays up while the ad loads. The callback gets this
                        // activity and the color name, so the theme can be applied after the
                        // reward.
                        RewardedAd.load(this, getString(R.string.admob_widget_theme_reward_ad_id), AdRequest.Builder().build(), RewardAdLoadCallback2(this, themeColorName))
                    } else { showConfirmDialog(AppUtils.createMessageBundle(getString(R.string.reward_gdpr_not_consent_msg))) }
                }
            }
        }
    }
}
