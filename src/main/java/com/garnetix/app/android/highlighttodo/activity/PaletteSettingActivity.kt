/*
 * Shows the user's highlighters in a four-column grid, lets them be deleted or renamed, and offers
 * one highlighter named by remote config that can be claimed. The view model's LiveData drives the
 * screen: one observer fills the grid and another handles search results, which change when
 * searchQuery is set. Dialogs shown here report back through the listener methods, and each of
 * those either writes to the repository on the IO dispatcher or opens a follow-up dialog. ACTION
 * codes stored in each dialog's bundle decide which branch handles the result in onRewardAccepted
 * or onPosClicked. In developer store builds, rewarded results are written at once; other builds
 * first check the network and ad consent, then load a rewarded ad.
 */
package com.garnetix.app.android.highlighttodo.activity

import app.adapter.HighlighterEditorAdapter
import android.database.sqlite.SQLiteConstraintException
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import databinding.PaletteSettingBinding
import dialog.HighlighterDownloadDialog
import dialog.HighlighterEditorDialog
import dialog.RewardAdDialogFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.PaletteRewardAdCallback
import app.ui.handlers.PaletteSettingCallback
import app.ui.handlers.RewardAdLoadCallback
import app.ui.handlers.HighlighterPanelListener
import app.main.AppUtils
import app.main.RemoteConfigHolder
import app.main.SharedPreferencesHolder
import app.main.StoreConfig
import app.main.DownloadStore
import app.main.SwipeCallback
import app.viewmodel.HighlighterViewModel
import androidx.viewbinding.ViewBindings
import com.google.android.ump.UserMessagingPlatform

/**
 * Implements the three dialog listener interfaces so that dialogs shown with this activity's
 * fragment manager call their results back into it.
 */
class PaletteSettingActivity : DialogHostActivity(), HighlighterEditorDialog.HighlighterEditorListener,
    HighlighterDownloadDialog.HighlighterDownloadListener, RewardAdDialogFragment.RewardAdListener {

    /*
     * View binding
     */
    val binding: PaletteSettingBinding by lazy {
        // Inflated with no parent; setContentView in onCreate later attaches this root, and
        // reading binding there is what runs this block.
        val view = layoutInflater.inflate(R.layout.activity_palette_setting, null, false)

        // 必須のビューが無ければそのリソース名で報告する
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The barrier, guide text and title are looked up only so that a layout missing them fails
        // here with the resource name; the binding does not keep them.
        requireChild(R.id.barrier_title) as Barrier
        val flyTodayHighlighter = requireChild(R.id.fly_today_highlighter) as FrameLayout
        val ivBack = requireChild(R.id.iv_back) as ImageView
        val ivEmailRead = requireChild(R.id.iv_email_read) as ImageView
        val ivNewHighlighterColor = requireChild(R.id.iv_new_highlighter_color) as ImageView
        val rvHighlighter = requireChild(R.id.rv_highlighter) as RecyclerView
        requireChild(R.id.tv_guide) as TextView
        val tvNewHighlighterGuide = requireChild(R.id.tv_new_highlighter_guide) as TextView
        requireChild(R.id.tv_title) as TextView
        PaletteSettingBinding(
            view as ConstraintLayout,
            flyTodayHighlighter,
            ivBack,
            ivEmailRead,
            ivNewHighlighterColor,
            rvHighlighter,
            tvNewHighlighterGuide
        )
    }

    /*
     * Members
     */
    val viewModel: HighlighterViewModel by lazy {
        // The factory receives the application, and ViewModelProvider gives the same instance back
        // to this activity across configuration changes.
        ViewModelProvider(this, HighlighterViewModel.HighlighterViewModelFactory(this.application)).get(
            HighlighterViewModel::class.java)
    }
    var deleteDialog: HighlighterEditorDialog? = null
    /**
     * Holds the last dialog shown, so that showEditDialog can dismiss it before showing a new one;
     * confirmDialog2 follows the same rule for showConfirmDialog2.
     */
    private var editDialog: HighlighterDownloadDialog? = null
    private var confirmDialog2: RewardAdDialogFragment? = null
    /**
     * Captured when the adapter is built and consumed once by HighlighterListObserver after the
     * first list is applied; after that it stays null.
     */
    var savedListState: Parcelable? = null
    val adapter by lazy {
        // PaletteSettingCallback is built before the ItemTouchHelper exists, so it gets this empty
        // holder, and the helper is put into it just below.
        val touchHelperRef = Ref.ObjectRef<ItemTouchHelper?>()
        HighlighterEditorAdapter(this, PaletteSettingCallback(this, touchHelperRef)).also {
            binding.rvHighlighter.layoutManager = GridLayoutManager(this, 4)
            // With no item animator, the changes a resubmitted list causes show at once.
            binding.rvHighlighter.itemAnimator = null
            binding.rvHighlighter.adapter = it

            val swipeHelper = ItemTouchHelper(SwipeCallback(it))
            touchHelperRef.element = swipeHelper
            swipeHelper.attachToRecyclerView(binding.rvHighlighter)
            // Runs when the adapter is first read, which in this class happens in
            // HighlighterListObserver, so grid setup waits for the first list emission.
            savedListState = binding.rvHighlighter.layoutManager!!.onSaveInstanceState()
        }
    }
    val remoteHighlighterName: String by lazy { RemoteConfigHolder.instance.remoteConfig.getString("highlighter") }
    /**
     * Lazy, so it is computed once per activity instance; a color saved later in onRewardAccepted
     * does not change it, and any error while reading the preference compares against "" instead.
     */
    val isRewardHighlighterSame: Boolean by lazy {
        remoteHighlighterName ==
                try {
                    SharedPreferencesHolder.sharedPreferences.getString("REWARD_HIGHLIGHTER_COLOR", "")!!
                } catch (e: Exception) {
                    ""
                }
    }

    companion object {
        const val INIT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here inflates the layout and checks the required views.
        setContentView(binding.root)

        applyCloseTransition()

        // fetch remote config
        RemoteConfigHolder.instance.remoteConfig.fetchAndActivate()
        /*
         * 検索テキストの入力判定
         * 対象データの変更
         */
        viewModel.searchResults.observe(this, Observer(HighlighterPanelListener(this)))

        // 下段のハイライター群表示
        viewModel.allHighlighters.observe(this, Observer(HighlighterListObserver(this)))

        // リモート設定値からどのUIにするか決定する(取得直後 / 既読 / 未読)
        if (remoteHighlighterName.isBlank()) {
            // 未取得
            binding.ivEmailRead.visibility = View.INVISIBLE
            // A blank remote value hides both the read icon and the offer frame, and
            // isRewardHighlighterSame is never read on this path.
            binding.flyTodayHighlighter.visibility = View.GONE
        } else {
            // Example: if the remote name is "X" and the saved reward color is also "X", the read
            // state is shown and "X" becomes the search query; if nothing is saved yet, "" differs
            // from "X" and the new-arrival offer is shown.
            if (isRewardHighlighterSame) {
                // 既読
                viewModel.searchQuery.value = remoteHighlighterName
                binding.ivEmailRead.visibility = View.VISIBLE
                binding.flyTodayHighlighter.visibility = View.GONE
            } else {
                // 取得直後
                binding.tvNewHighlighterGuide.text = getString(R.string.new_highlighter_is_arrived)
                // Clears the background first, then tints the unread icon with colorPoint using
                // SRC_ATOP, so only the icon's opaque pixels take the color.
                binding.ivNewHighlighterColor.setBackgroundResource(0)
                binding.ivNewHighlighterColor.setImageResource(R.drawable.ic_email_unread)
                binding.ivNewHighlighterColor.drawable.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(this, R.color.colorPoint),
                        BlendModeCompat.SRC_ATOP
                    )

                binding.ivEmailRead.visibility = View.INVISIBLE
                binding.flyTodayHighlighter.visibility = View.VISIBLE
                binding.flyTodayHighlighter.setOnClickListener {
                    // ACTION 2377 and HIGHLIGHTER_COLOR are the keys the 2377 branch of
                    // onRewardAccepted reads when the user accepts.
                    showConfirmDialog2(Bundle().apply {
                        putInt("ACTION", 2377)
                        putString("MESSAGE", getString(R.string.free_highlighter_reward_msg))
                        putString("HIGHLIGHTER_COLOR", remoteHighlighterName)
                    })
                }
            }
        }

        binding.ivBack.setOnClickListener { finish() }
    }

    /**
     * Dismisses the previous dialog only while it is resumed. The tag passed to show is read
     * before the new dialog is assigned, so it is the previous dialog's tag, or null the first
     * time.
     */
    fun showEditDialog(bundle: Bundle) {
        editDialog?.run { if (isResumed) dismiss() }
        editDialog = HighlighterDownloadDialog().apply {
            arguments = bundle
            this.isCancelable = true

            show(this@PaletteSettingActivity.supportFragmentManager, editDialog?.tag)
        }
    }

    /**
     * Same pattern as showEditDialog, but the dialog cannot be cancelled, so it closes only
     * through its own buttons.
     */
    fun showConfirmDialog2(bundle: Bundle) {
        confirmDialog2?.run { if (isResumed) dismiss() }
        confirmDialog2 = RewardAdDialogFragment().apply {
            arguments = bundle
            isCancelable = false

            show(this@PaletteSettingActivity.supportFragmentManager, confirmDialog2?.tag)
        }
    }

    /**
     * Claims a highlighter color. If HIGHLIGHTER_COLOR is missing from the bundle, the !! throws
     * inside the coroutine.
     */
    override fun onHighlighterResult(bundle: Bundle) {

        // 登録を行う
        lifecycleScope.launch {
            val argColor = bundle.getString("HIGHLIGHTER_COLOR")!!

            // The count is read outside the try, so only errors from the insert reach the
            // constraint handler below.
            val dbCount = withContext(Dispatchers.IO) {
                viewModel.repository.getHighlighterCount()
            }

            try {
                // Example: 79 stored rows lead to an insert and the downloaded message; 80 or more
                // show the maximum-count message and insert nothing.
                if (dbCount < 80) {
                    // 登録実行
                    val highlighter = FreeHighlighter(
                        0,
                        argColor,
                        argColor,
                        -1
                    )
                    // A SQLiteConstraintException thrown on the IO dispatcher is rethrown in this
                    // coroutine and caught below, which shows the already-owned message.
                    withContext(Dispatchers.IO) {
                        viewModel.repository.insert(highlighter)
                    }

                    // ダウンロードしました
                    val resultMessage = getString(R.string.highlighter_is_downloaded_msg)
                    val dialogArgs = Bundle().apply {
                        putString("MESSAGE", resultMessage)
                    }
                    showConfirmDialog(dialogArgs)
                } else {
                    val resultMessage = getString(R.string.highlighter_max_count_msg)
                    val dialogArgs = Bundle().apply {
                        putString("MESSAGE", resultMessage)
                    }
                    showConfirmDialog(dialogArgs)
                }
            } catch (e: SQLiteConstraintException) {
                // 重複
                val resultMessage = getString(R.string.owned_highlighter_msg)
                val dialogArgs = Bundle().apply {
                    putString("MESSAGE", resultMessage)
                }
                showConfirmDialog(dialogArgs)
            }
        }
    }

    /**
     * Only asks for confirmation. The row is deleted in onPosClicked when the dialog comes back
     * with ACTION 3477 and the same parcelable.
     */
    override fun onHighlighterDelete(highlighter: FreeHighlighter) {
        val message = getString(R.string.highlighter_delete_msg)
        val dialogArgs = Bundle().apply {
            putInt("ACTION", 3477)
            putString("MESSAGE", message)
            putParcelable("HIGHLIGHTER", highlighter)
        }
        showAlertDialog(dialogArgs)
    }

    /**
     * Renaming costs a reward. A free name leads to the reward dialog with ACTION 3232, carrying
     * the id and the new name for onRewardAccepted; a name another highlighter already uses shows
     * the duplicate message.
     */
    override fun onHighlighterUpdate(highlighter: FreeHighlighter, labelingName: String) {
        // 名称の更新
        lifecycleScope.launch {
            /*
             * 重複していなければラベリングに問う
             */
            val sameNameHighlighter: FreeHighlighter? =
                withContext(Dispatchers.IO) {
                    viewModel.repository.getHighlighterWithLabel(labelingName)
                }

            when (sameNameHighlighter) {
                null -> {
                    /*
                     * Labeling reward
                     */
                    val resultMessage = getString(R.string.highlighter_labeling_reward_msg)
                    val dialogArgs = Bundle().apply {
                        putInt("ACTION", 3232)
                        putString("MESSAGE", resultMessage)
                        putLong("HIGHLIGHTER_ID", highlighter.id)
                        putString("HIGHLIGHTER_NAME", labelingName)
                    }
                    showConfirmDialog2(dialogArgs)
                }
                else -> {
                    /*
                     * not Labeling reward
                     */
                    // resultMessage -> labelingName is duplicated
                    val resultMessage = getString(R.string.highlighter_name_is_duplicated_msg)
                    val dialogArgs = Bundle().apply {
                        putString("MESSAGE", resultMessage)
                    }
                    showConfirmDialog(dialogArgs)
                }
            }

            // Cancels this coroutine's own job once its work is done; lifecycleScope itself is
            // left running.
            cancel()
        }
    }

    /**
     * Dispatches on the ACTION code the confirmation bundle was created with. Codes other than
     * 2377 and 3232 do nothing.
     */
    override fun onRewardAccepted(bundle: Bundle) {
        val who = bundle.getInt("ACTION")

        when (who) {
            2377 -> {
                val argColor = bundle.getString("HIGHLIGHTER_COLOR")!!

                // Developer store builds skip the ad. commit writes the preference synchronously,
                // and setting the search query makes the searchResults observer show the claimed
                // color.
                if (StoreConfig.downloadStore == DownloadStore.DEVELOPER) {
                    with(SharedPreferencesHolder.sharedPreferences.edit()) {
                        putString("REWARD_HIGHLIGHTER_COLOR", argColor)
                        commit()
                    }
                    // 検索クエリの変更
                    viewModel.searchQuery.value = argColor
                } else {
                    // ネットワークチェック
                    if (!AppUtils.isNetworkAvailable(this)) {
                        val message = getString(R.string.network_error_msg)
                        showConfirmDialog(AppUtils.createMessageBundle(message))
                        // Returns from the whole method, so no loading dialog or ad request is
                        // started while offline.
                        return
                    }

                    // An ad is requested only when the consent information allows ads; the loading
                    // dialog is shown first, and PaletteRewardAdCallback receives the color to
                    // claim.
                    if (UserMessagingPlatform.getConsentInformation(this@PaletteSettingActivity).canRequestAds()) {
                        // alert -> ad
                        val resultMessage = getString(R.string.reward_ad_ready_msg)
                        showLoadingDialogWithArgs(AppUtils.createMessageBundle(resultMessage))
                        RewardedAd.load(this,
                            getString(R.string.admob_free_highlighter_reward_ad_id),
                            AdRequest.Builder().build(),
                            PaletteRewardAdCallback(this, argColor)
                        )
                    } else {
                        // 広告提供を承諾していない時
                        val resultMessage = getString(R.string.reward_gdpr_not_consent_msg)
                        showConfirmDialog(AppUtils.createMessageBundle(resultMessage))
                    }
                }
            }
            3232 -> {
                val highlighterId = bundle.getLong("HIGHLIGHTER_ID")
                val labelingName = bundle.getString("HIGHLIGHTER_NAME")!!
                // Runs in a coroutine because the developer path writes to the database on the IO
                // dispatcher.
                lifecycleScope.launch {
                    if (StoreConfig.downloadStore == DownloadStore.DEVELOPER) {
                        try {
                            withContext(Dispatchers.IO) {
                                // A unique-name conflict here raises SQLiteConstraintException,
                                // and the catch shows the duplicate message without changing the
                                // name.
                                viewModel.repository.updateHighlighterName(highlighterId, labelingName)
                            }
                        } catch (e: SQLiteConstraintException) {
                            // 名称が重複しているため変更しない
                            // 重複のメッセージ表示
                            val resultMessage = getString(R.string.highlighter_name_is_duplicated_msg)
                            val dialogArgs = Bundle().apply {
                                putString("MESSAGE", resultMessage)
                            }
                            showConfirmDialog(dialogArgs)
                        }
                    } else {
                        // ネットワークチェック
                        if (!AppUtils.isNetworkAvailable(this@PaletteSettingActivity)) {
                            val message = getString(R.string.network_error_msg)
                            showConfirmDialog(AppUtils.createMessageBundle(message))
                            // Cancels the job and leaves the launch block, so no ad is requested
                            // while offline.
                            cancel()
                            return@launch
                        }
                        
                        if (UserMessagingPlatform.getConsentInformation(this@PaletteSettingActivity).canRequestAds()) {
                            // alert -> ad
                            val resultMessage = getString(R.string.reward_ad_ready_msg)
                            showLoadingDialogWithArgs(AppUtils.createMessageBundle(resultMessage))
                            // Same gating as the 2377 branch, but with the labeling ad unit;
                            // RewardAdLoadCallback receives the id and name to apply.
                            RewardedAd.load(this@PaletteSettingActivity,
                                getString(R.string.admob_labeling_reward_ad_id),
                                AdRequest.Builder().build(),
                                RewardAdLoadCallback(this@PaletteSettingActivity, highlighterId, labelingName)
                            )
                        } else {
                            // 広告提供を承諾していない時
                            val resultMessage = getString(R.string.reward_gdpr_not_consent_msg)
                            showConfirmDialog(AppUtils.createMessageBundle(resultMessage))
                        }
                    }

                    cancel()
                }
            }
        }
    }

    /**
     * The superclass handles the click first; this class then acts only on ACTION 3477, which
     * onHighlighterDelete set.
     */
    override fun onPosClicked(bundle: Bundle) {
        super.onPosClicked(bundle)
        when (bundle.getInt("ACTION")) {
            3477 -> {
                lifecycleScope.launch(Dispatchers.Default) {
                    // From API 33 the typed getParcelable overload is used, and older releases use
                    // the deprecated one; a missing parcelable throws at the !!.
                    val highlighter: FreeHighlighter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("HIGHLIGHTER", FreeHighlighter::class.java)!!
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<FreeHighlighter>("HIGHLIGHTER")
                    }!!

                    // The delete runs on the IO dispatcher; the allHighlighters observer then
                    // receives the updated list.
                    withContext(Dispatchers.IO) {
                        viewModel.repository.delete(highlighter)
                    }

                    cancel()
                }
            }
        }
    }

    /**
     * Wrapped in an Observer in onCreate and given every allHighlighters emission.
     */
    private inner class HighlighterListObserver(private val activity: PaletteSettingActivity) : Function1<List<FreeHighlighter>, Unit> {
        override fun invoke(highlighters: List<FreeHighlighter>) {
            // The callback runs after the adapter has applied the list, so restoring the layout
            // state there acts on the new items. Clearing savedListState means later emissions
            // keep the user's current scroll position.
            adapter.submitList(highlighters) {
                val listState = savedListState
                if (listState != null) {
                    binding.rvHighlighter.layoutManager!!.onRestoreInstanceState(listState)
                    savedListState = null
                }
            }
        }
    }
}
