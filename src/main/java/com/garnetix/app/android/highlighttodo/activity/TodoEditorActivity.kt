package com.garnetix.app.android.highlighttodo.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SubEditorAdapter
import app.main.AppUtils
import app.main.DividerDecoration
import app.main.DownloadStore
import app.main.StoreConfig
import app.main.SwipeCallback
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.DueDateDisplayUpdater
import app.ui.handlers.FrontAdLoadCallback
import app.ui.handlers.SubEventListener
import app.ui.handlers.TodoEditorActionListener
import app.ui.handlers.TodoEditorAdListener
import app.ui.handlers.TodoEditorBackCallback
import app.ui.handlers.TodoEditorClickListener
import app.ui.handlers.TodoEditorClickListener2
import app.ui.handlers.TodoEditorClickListener3
import app.ui.handlers.TodoEditorDateObserver
import app.ui.handlers.TodoEditorHighlighterUpdater
import app.ui.handlers.TodoEditorListUpdater
import app.ui.handlers.TodoEditorTextUpdater
import app.viewmodel.TodoEditorViewModel
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.interstitial.InterstitialAd
import databinding.TodoEditorBinding
import dialog.CommentEditorDialogFragment
import dialog.HighlighterSelectorDialog
import dialog.MoveDateSelectorDialog2
import dialog.SubEditorDialog
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Edits one todo (extra EVENT): title, date, sub items, comment and highlighter; turns it into a
 * challenge, deletes it or copies it to other dates. Saving returns 8213 with START_DATE.
 */
class TodoEditorActivity : DialogHostActivity(), MoveDateSelectorDialog2.OnDateSelectedListener, SubEditorDialog.Callback,
    CommentEditorDialogFragment.CommentListener, HighlighterSelectorDialog.OnHighlighterListener {

    /**
     * Inflated on first use; setContentView in onCreate is that first use, so the views exist
     * before any listener or ad code touches them.
     */
    val binding: TodoEditorBinding by lazy { TodoEditorBinding.inflate(layoutInflater) }

    val viewModel: TodoEditorViewModel by lazy {
        ViewModelProvider(this, TodoEditorViewModel.Factory(application)).get(TodoEditorViewModel::class.java)
    }

    /**
     * Read from the intent on first use, with the typed getter on API 33 and later. A missing
     * extra throws from !!, so the activity must be started with EVENT.
     */
    val event: Event by lazy {
        if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("EVENT", Event::class.java)!!
        else intent.getParcelableExtra("EVENT")!!
    }

    /**
     * Built on first access. The adapter's listener and the swipe helper need each other, so an
     * empty Ref is handed to the listener first and filled once the helper is made and attached.
     */
    val subAdapter by lazy {
        val itemTouchHelper = Ref.ObjectRef<ItemTouchHelper?>()
        val adapter = SubEditorAdapter(this, SubEventListener(itemTouchHelper, this))
        binding.rvSub.apply {
            layoutManager = LinearLayoutManager(this@TodoEditorActivity)
            addItemDecoration(DividerDecoration(ContextCompat.getDrawable(this@TodoEditorActivity, R.drawable.divider_transparent)!!, 0))
            itemAnimator = null
            this.adapter = adapter
            itemTouchHelper.element = ItemTouchHelper(SwipeCallback(adapter)).also { it.attachToRecyclerView(this) }
        }
        adapter
    }

    /**
     * Set by the load callback; onCreate requests a new interstitial only while this is null.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * These fields hold the open dialogs by type: repeatDialog a HighlighterSelectorDialog,
     * highlighterFragment a MoveDateSelectorDialog2, subEditDialog a CommentEditorDialogFragment
     * and editDialog a SubEditorDialog.
     */
    var repeatDialog: HighlighterSelectorDialog? = null
    var highlighterFragment: MoveDateSelectorDialog2? = null
    var subEditDialog: CommentEditorDialogFragment? = null
    var editDialog: SubEditorDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)
        setContentView(binding.root)

        // The banner slot gets a banner's height up front, so it keeps that height whether an ad,
        // the card or nothing fills it.
        binding.llyBannerAd.minimumHeight = AdSize.BANNER.getHeightInPixels(this)
        val downloadStore = StoreConfig.downloadStore
        // Developer builds hide the banner. Otherwise a banner loads only when the network is up
        // and consent allows ads, and in every other case the recommended-app card takes its
        // place.
        if (downloadStore == DownloadStore.DEVELOPER) {
            binding.flyBanner.visibility = View.GONE
        } else if (AppUtils.isNetworkAvailable(this) && canShowAds()) {
            binding.advBanner.adListener = TodoEditorAdListener(this)
            binding.advBanner.loadAd(AdRequest.Builder().build())
        } else {
            showRecommendedApp()
        }
        applyCloseTransition()

        // The interstitial is requested only outside developer builds, with network, when none is
        // held, and when consent and a last-ad time both exist.
        if (downloadStore != DownloadStore.DEVELOPER && AppUtils.isNetworkAvailable(this) && interstitialAd == null) {
            val time = AppUtils.getLastAdTime()
            if (canShowAds() && time != null) {
                // An hour of 12 or later picks the afternoon unit id; for example, 13:05 gives the
                // pm id and 11:59 gives the am id.
                val adId = if (time.hour >= 12) R.string.admob_todo_pm_front_ad_id else R.string.admob_todo_am_front_ad_id
                InterstitialAd.load(this, getString(adId), AdRequest.Builder().build(), FrontAdLoadCallback(this, time))
            }
        }

        // The title field is filled from the event directly, not through the view model.
        binding.etTodo.setText(event.todo.name)
        viewModel.init(event)

        // Each observer is a handler object holding this activity and renders one value: date,
        // challenge dates, subs, comment or highlighter.
        viewModel.getDate().observe(this, Observer(TodoEditorDateObserver(this)))
        viewModel.challengeDatesLiveData.observe(this, Observer(DueDateDisplayUpdater(this)))
        viewModel.getSubEvents().observe(this, Observer(TodoEditorListUpdater(this)))
        viewModel.getComment().observe(this, Observer(TodoEditorTextUpdater(this)))
        viewModel.highlighterLiveData.observe(this, Observer(TodoEditorHighlighterUpdater(this)))

        onBackPressedDispatcher.addCallback(this, TodoEditorBackCallback(this))

        // Click handlers are split across three classes by action numbers 0 to 2, so the class and
        // the number together pick the behaviour; rewiring a button means keeping both.
        binding.run {
            ivBack.setOnClickListener(TodoEditorClickListener(this@TodoEditorActivity, 0))
            llyCopy.setOnClickListener(TodoEditorClickListener(this@TodoEditorActivity, 1))
            clySubAdd.setOnClickListener(TodoEditorClickListener(this@TodoEditorActivity, 2))
            clyHighlighter.setOnClickListener(TodoEditorClickListener2(this@TodoEditorActivity, 0))
            ivStartDateSelector.setOnClickListener(TodoEditorClickListener2(this@TodoEditorActivity, 1))
            tvComment.setOnClickListener(TodoEditorClickListener2(this@TodoEditorActivity, 2))
            llyDelete.setOnClickListener(TodoEditorClickListener3(this@TodoEditorActivity, 0))
            ivEndDateSelector.setOnClickListener(TodoEditorClickListener3(this@TodoEditorActivity, 1))
            tvDone.setOnClickListener(TodoEditorClickListener3(this@TodoEditorActivity, 2))
            etTodo.setOnEditorActionListener(TodoEditorActionListener(this@TodoEditorActivity))
            // The keyboard follows the title field's focus: it is shown on gain and hidden on
            // loss.
            etTodo.setOnFocusChangeListener { v, hasFocus ->
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) imm.showSoftInput(etTodo, InputMethodManager.SHOW_IMPLICIT)
                else imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }

    /**
     * The transition is applied after super.finish(), on every finish, including the leave and
     * delete paths.
     */
    override fun finish() {
        super.finish()
        applyOpenTransition()
    }

    override fun onDateSelected(selected: LocalDate) {
        viewModel.getDate().value = selected
        // A new date drops the challenge dates chosen for the old one.
        viewModel.challengeDatesLiveData.value = longArrayOf()
    }

    /**
     * Code 7878 brings the chosen dates in CHALLENGE_DATES, and !! throws if the data or the array
     * is missing. Code 3312 clears them, and other codes are ignored.
     */
    override fun handleActivityResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            7878 -> viewModel.challengeDatesLiveData.value = activityResult.data!!.getLongArrayExtra("CHALLENGE_DATES")!!
            3312 -> viewModel.challengeDatesLiveData.value = longArrayOf()
        }
    }

    /** Adds a sub at the end, renames one, or removes one whose name was cleared. */
    override fun onSubmit(subEvent: SubEvent) {
        // Each sub's seq is its index, so a seq equal to the list size marks a new entry.
        val old = viewModel.getSubEvents().value ?: emptyList()
        val sub = subEvent.sub
        viewModel.getSubEvents().value = when {
            // With three subs, for example, seq 3 with a name appends a fourth, while a blank name
            // changes nothing.
            old.size == sub.seq -> if (sub.name.isBlank()) old else old + subEvent
            // Removing a blank-named sub renumbers the rest in place; for example, dropping seq 1
            // from 0,1,2 leaves the others as 0 and 1 on the same objects.
            sub.name.isBlank() -> old.filter { it.sub.seq != sub.seq }.mapIndexed { i, e -> e.also { it.sub.seq = i } }
            else -> old.map { if (it.sub.seq == sub.seq) it.copy(sub = it.sub.copy(name = sub.name)) else it }
        }
    }

    /**
     * A null comment is stored as it is.
     */
    override fun onCommentChanged(comment: String?) {
        viewModel.getComment().value = comment
    }

    override fun onCancelled() {
        // The palette settings screen is opened with flags that bring an instance already in the
        // task to the front.
        val intent = Intent(this, PaletteSettingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onHighlighterSelected(highlighter: FreeHighlighter) {
        // Only the highlighter's colour is kept in the view model.
        viewModel.colorLiveData.value = highlighter.color
    }

    override fun onPosClicked(bundle: Bundle) {
        // The base handler sees every answer first; codes other than the two below do nothing more
        // here.
        super.onPosClicked(bundle)
        when (bundle.getInt("ACTION")) {
            // leave without saving
            5213 -> finish()
            // delete the todo
            3232 -> lifecycleScope.launch {
                viewModel.deleteTodo(this@TodoEditorActivity, event)
                // finish runs only after deleteTodo returns, so the screen stays open until the
                // delete completes.
                finish()
            }
        }
    }

    fun showRecommendedApp() {
        // random() throws on an empty list, so the recommended-app list must not be empty.
        val app = AppUtils.getRecommendedApps(this).random()
        binding.ivAppIcon.setImageResource(app.iconId)
        binding.tvAppTitle.text = app.name
        binding.tvAppGuide.text = app.guide
        binding.clyMyApp.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.url))) }
        // The ad view is made INVISIBLE, so it keeps its space, while the card and its frame are
        // shown.
        binding.llyBannerAd.visibility = View.INVISIBLE
        binding.clyMyApp.visibility = View.VISIBLE
        binding.flyBanner.visibility = View.VISIBLE
    }

    fun showEditDialog(bundle: Bundle) {
        // An earlier sub editor that is still resumed is dismissed, so only one is shown; the new
        // one receives the bundle as its arguments.
        if (editDialog?.isResumed == true) editDialog?.dismiss()
        editDialog = SubEditorDialog().apply {
            arguments = bundle
            isCancelable = true
            show(supportFragmentManager, tag)
        }
    }
}
