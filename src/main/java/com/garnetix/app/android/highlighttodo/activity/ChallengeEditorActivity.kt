/*
 * Hosts the screen for editing one challenge to-do, which arrives as the "EVENT" extra of the
 * launching Intent. onCreate builds the view binding, fills in a banner ad, an app recommendation
 * or nothing, may load an interstitial ad, starts the view model on the event, and then wires
 * LiveData observers and click listeners to handler classes. The dialog callbacks write their
 * results back into the view model's LiveData, and the observers re-render from there. Sub-items
 * live in subEventsLiveData as a list whose sub.seq values are kept equal to their list positions.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.SubEvent
import app.adapter.SubEditorAdapter
import app.binding.ChallengeEditorBinding
import app.main.AppUtils
import app.main.DividerDecoration
import app.main.StoreConfig
import app.main.DownloadStore
import app.main.SwipeCallback
import app.ui.handlers.ChallengeBackPressCallback
import app.ui.handlers.ChallengeEditorActionListener
import app.ui.handlers.ChallengeEditorAdListener
import app.ui.handlers.ChallengeEditorClickListener
import app.ui.handlers.ChallengeEditorClickListener2
import app.ui.handlers.ChallengeEditorClickListener3
import app.ui.handlers.ChallengeEditorFocusListener
import app.ui.handlers.ChallengeHighlighterBinder
import app.ui.handlers.ChallengeListObserver
import app.ui.handlers.ChallengeTitleUpdater
import app.ui.handlers.DateRangeLabelUpdater
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.InterstitialLoadCallback
import app.ui.handlers.SubEventListListener
import app.viewmodel.ChallengeEditorViewModel
import dialog.CommentEditorDialogFragment
import dialog.HighlighterSelectorDialog
import dialog.SubEditorDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import androidx.viewbinding.ViewBindings

class ChallengeEditorActivity
    : DialogHostActivity()
    , SubEditorDialog.Callback
    , CommentEditorDialogFragment.CommentListener
    , HighlighterSelectorDialog.OnHighlighterListener {
    // Widget
    val binding: ChallengeEditorBinding by lazy {
        // Inflated with no parent and not attached, so the root can be handed to setContentView
        // later; the first access of binding does this work once.
        val view = layoutInflater.inflate(R.layout.activity_challenge_editor, null, false)
        // ID of the view looked up last; reported when that view is missing
        var id = R.id.adv_banner
        // Each lookup that finds nothing jumps out of this labelled block and falls through to the
        // throw; a complete set of views returns from lazy instead. Some views are looked up only
        // to check that they exist and are not passed to the binding.
        run findViews@{
            val advBanner = ViewBindings.findChildViewById<View>(view, R.id.adv_banner) as AdView? ?: return@findViews
            id = R.id.barrier_title
            ViewBindings.findChildViewById<View>(view, R.id.barrier_title) as Barrier? ?: return@findViews
            id = R.id.cly_highlighter
            val clyHighlighter = ViewBindings.findChildViewById<View>(view, R.id.cly_highlighter) as ConstraintLayout? ?: return@findViews
            id = R.id.cly_my_app
            val clyMyApp = ViewBindings.findChildViewById<View>(view, R.id.cly_my_app) as ConstraintLayout? ?: return@findViews
            id = R.id.cly_sub_add
            val clySubAdd = ViewBindings.findChildViewById<View>(view, R.id.cly_sub_add) as ConstraintLayout? ?: return@findViews
            id = R.id.et_todo
            val etTodo = ViewBindings.findChildViewById<View>(view, R.id.et_todo) as EditText? ?: return@findViews
            id = R.id.fly_banner
            val flyBanner = ViewBindings.findChildViewById<View>(view, R.id.fly_banner) as FrameLayout? ?: return@findViews
            id = R.id.iv_app_icon
            val ivAppIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_app_icon) as ImageView? ?: return@findViews
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView? ?: return@findViews
            id = R.id.iv_challenge_day_selector
            val ivChallengeDaySelector = ViewBindings.findChildViewById<View>(view, R.id.iv_challenge_day_selector) as ImageView? ?: return@findViews
            id = R.id.iv_delete
            ViewBindings.findChildViewById<View>(view, R.id.iv_delete) as ImageView? ?: return@findViews
            id = R.id.iv_highlighter
            val ivHighlighter = ViewBindings.findChildViewById<View>(view, R.id.iv_highlighter) as ImageView? ?: return@findViews
            id = R.id.iv_highlighter_background
            ViewBindings.findChildViewById<View>(view, R.id.iv_highlighter_background) as ImageView? ?: return@findViews
            id = R.id.iv_sub_add
            ViewBindings.findChildViewById<View>(view, R.id.iv_sub_add) as ImageView? ?: return@findViews
            id = R.id.lly_banner_ad
            val llyBannerAd = ViewBindings.findChildViewById<View>(view, R.id.lly_banner_ad) as LinearLayout? ?: return@findViews
            id = R.id.lly_copy
            val llyCopy = ViewBindings.findChildViewById<View>(view, R.id.lly_copy) as LinearLayout? ?: return@findViews
            id = R.id.lly_delete
            val llyDelete = ViewBindings.findChildViewById<View>(view, R.id.lly_delete) as LinearLayout? ?: return@findViews
            id = R.id.rv_sub
            val rvSub = ViewBindings.findChildViewById<View>(view, R.id.rv_sub) as RecyclerView? ?: return@findViews
            id = R.id.tv_app_guide
            val tvAppGuide = ViewBindings.findChildViewById<View>(view, R.id.tv_app_guide) as TextView? ?: return@findViews
            id = R.id.tv_app_title
            val tvAppTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_app_title) as TextView? ?: return@findViews
            id = R.id.tv_challenge_day
            val tvChallengeDay = ViewBindings.findChildViewById<View>(view, R.id.tv_challenge_day) as TextView? ?: return@findViews
            id = R.id.tv_challenge_day_title
            ViewBindings.findChildViewById<View>(view, R.id.tv_challenge_day_title) as TextView? ?: return@findViews
            id = R.id.tv_challenge_period
            val tvChallengePeriod = ViewBindings.findChildViewById<View>(view, R.id.tv_challenge_period) as TextView? ?: return@findViews
            id = R.id.tv_comment
            val tvComment = ViewBindings.findChildViewById<View>(view, R.id.tv_comment) as TextView? ?: return@findViews
            id = R.id.tv_done
            val tvDone = ViewBindings.findChildViewById<View>(view, R.id.tv_done) as TextView? ?: return@findViews
            id = R.id.tv_highlighter_name
            val tvHighlighterName = ViewBindings.findChildViewById<View>(view, R.id.tv_highlighter_name) as TextView? ?: return@findViews
            id = R.id.tv_highlighter_title
            ViewBindings.findChildViewById<View>(view, R.id.tv_highlighter_title) as TextView? ?: return@findViews
            id = R.id.tv_sub_add
            ViewBindings.findChildViewById<View>(view, R.id.tv_sub_add) as TextView? ?: return@findViews
            // Returning from the lazy lambda here skips the throw below; the root view must be a
            // ConstraintLayout or this cast fails.
            return@lazy ChallengeEditorBinding(
                view as ConstraintLayout,
                advBanner, clyHighlighter, clyMyApp, clySubAdd, etTodo,
                flyBanner, ivAppIcon, ivBack, ivChallengeDaySelector, ivHighlighter,
                llyBannerAd, llyCopy, llyDelete, rvSub, tvAppGuide,
                tvAppTitle, tvChallengeDay, tvChallengePeriod, tvComment, tvDone,
                tvHighlighterName
            )
        }
        // Reached only when a lookup above returned null; getResourceName turns the remembered id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    // Dialog
    var dialogFragment: SubEditorDialog? = null
    var pickerDialog: CommentEditorDialogFragment? = null
    var highlighterDialog: HighlighterSelectorDialog? = null

    // onCreate requests an interstitial only while this is still null.
    var interstitialAd: InterstitialAd? = null

    val viewModel: ChallengeEditorViewModel by lazy {
        // The factory receives the Application so the view model can be built with it;
        // ViewModelProvider returns the same instance across configuration changes.
        ViewModelProvider(this, ChallengeEditorViewModel.ViewModelFactory(application)).get(ChallengeEditorViewModel::class.java)
    }

    // The first access configures rvSub as a side effect: layout manager, divider, no item
    // animator, this adapter and a swipe helper. It also forces binding to be built.
    val adapter: SubEditorAdapter by lazy {
        val touchHelperRef = Ref.ObjectRef<ItemTouchHelper>()
        SubEditorAdapter(this@ChallengeEditorActivity, SubEventListListener(touchHelperRef, this@ChallengeEditorActivity)).apply {
            binding.rvSub.layoutManager = LinearLayoutManager(this@ChallengeEditorActivity).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            binding.rvSub.addItemDecoration(
                DividerDecoration(ContextCompat.getDrawable(this@ChallengeEditorActivity, R.drawable.divider_transparent)!!, 0)
            )

            // disable item animation
            binding.rvSub.itemAnimator = null
            binding.rvSub.adapter = this

            ItemTouchHelper(SwipeCallback(this)).also { helper ->
                touchHelperRef.element = helper
                helper.attachToRecyclerView(binding.rvSub)
            }
        }
    }

    // The "EVENT" extra is required; if it is missing, the !! throws on first access. API 33 and
    // later use the class-typed overload of getParcelableExtra.
    val event: Event by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EVENT", Event::class.java)!!
        } else {
            intent.getParcelableExtra("EVENT")!!
        }
    }

    // Override ------------------------------------------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)

        // This is the first use of binding, so the layout is inflated and checked here, before any
        // view is touched.
        binding.root.also { setContentView(it) }

        with(getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager) {
            val nc = activeNetwork?.let { getNetworkCapabilities(it) }

            // Counts as online only if the active network has a cellular or Wi-Fi transport; any
            // other transport, or no active network, counts as offline.
            val isOnline = (nc != null) && (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

            // Reserves the height of a standard banner, so the layout does not jump when an ad
            // loads.
            binding.llyBannerAd.minimumHeight = AdSize.BANNER.getHeightInPixels(this@ChallengeEditorActivity)

            // The first matching branch wins: the DEVELOPER store hides the whole banner frame;
            // otherwise, when offline or canShowAds() is false, an app recommendation is shown;
            // only in the remaining case is a banner requested.
            when {
                (StoreConfig.downloadStore == DownloadStore.DEVELOPER) -> binding.flyBanner.visibility = View.GONE
                !isOnline || !canShowAds() -> showAppRecommendation()
                else -> {
                    AdRequest.Builder().build().also { request ->
                        binding.advBanner.loadAd(request)
                        binding.advBanner.adListener = ChallengeEditorAdListener(this@ChallengeEditorActivity)
                    }
                }
            }
        }

        applyCloseTransition()

        if (StoreConfig.downloadStore != DownloadStore.DEVELOPER
            && AppUtils.isNetworkAvailable(this@ChallengeEditorActivity)
            && interstitialAd == null) {
            // The interstitial is only considered when a last ad time is stored. Its hour picks
            // the ad unit, so 09:30 gives the AM id and 14:00 gives the PM id.
            AppUtils.getLastAdTime()?.let { dateTime ->
                if (canShowAds()) {
                    InterstitialAd.load(
                        this@ChallengeEditorActivity,
                        getString(when (dateTime.hour) {
                            in 0..11 -> R.string.admob_todo_am_front_ad_id
                            else -> R.string.admob_todo_pm_front_ad_id
                        }),
                        AdRequest.Builder().build(),
                        InterstitialLoadCallback(this@ChallengeEditorActivity, dateTime)
                    )
                }
            }
        }

        // Copies the lazy property into a local once, so the background coroutine captures a plain
        // value.
        val event = event
        // initChallengeEditor runs on the Default dispatcher inside viewModelScope, so it is not
        // tied to this activity instance.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.initChallengeEditor(event)
        }

        viewModel.todoList.observe(this, DateRangeLabelUpdater(this))

        // dateL is turned into text and parsed with the pattern yyyyMMdd, so it must have exactly
        // eight digits in year-month-day order or parse throws; the date is then shown in the
        // device's long localized format.
        binding.tvChallengeDay.text = LocalDate.parse(event.todoOne.dateL.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
        binding.etTodo.setText(event.todo.name)
        // Puts the cursor after the last character of the loaded name.
        binding.etTodo.setSelection(event.todo.name.length)

        viewModel.subEventsLiveData.observe(this, ChallengeListObserver(this))
        viewModel.comment.observe(this, ChallengeTitleUpdater(this))
        viewModel.labels.observe(this, ChallengeHighlighterBinder(this))

        onBackPressedDispatcher.addCallback(this, ChallengeBackPressCallback(this))

        // Each handler class takes an index that selects which action it performs, so the same
        // class with different numbers drives different views.
        binding.ivBack.setOnClickListener(ChallengeEditorClickListener(this, 0))
        binding.llyDelete.setOnClickListener(ChallengeEditorClickListener3(this, 0))
        binding.llyCopy.setOnClickListener(ChallengeEditorClickListener(this, 1))
        binding.tvChallengePeriod.setOnClickListener(ChallengeEditorClickListener3(this, 1))
        binding.ivChallengeDaySelector.setOnClickListener(ChallengeEditorClickListener2(this, 1))

        binding.etTodo.setOnEditorActionListener(ChallengeEditorActionListener(this))
        binding.etTodo.setOnFocusChangeListener(ChallengeEditorFocusListener(this))

        binding.tvDone.setOnClickListener(ChallengeEditorClickListener3(this, 2))
        binding.clySubAdd.setOnClickListener(ChallengeEditorClickListener(this, 2))
        binding.tvComment.setOnClickListener(ChallengeEditorClickListener2(this, 2))
        binding.clyHighlighter.setOnClickListener(ChallengeEditorClickListener2(this, 0))

        // Asks for focus on the root view so that the text field does not start out focused.
        binding.root.requestFocus()
    }

    override fun handleActivityResult(activityResult: ActivityResult) {
        // Any result code other than 3467 is ignored.
        if (activityResult.resultCode == 3467) {
            finish()
        }
    }

    override fun onPosClicked(bundle: Bundle) {
        super.onPosClicked(bundle)

        // ACTION 2323 deletes the to-do and updates the widget, then finishes only after that
        // suspend call returns; 7981 finishes at once; any other value does nothing beyond the
        // superclass handling.
        when (bundle.getInt("ACTION")) {
            2323 -> lifecycleScope.launch {
                viewModel.deleteTodoAndUpdateWidget(this@ChallengeEditorActivity, event)
                finish()
            }
            7981 -> finish()
        }
    }

    override fun onCancelled() {
        // CLEAR_TOP removes activities stacked above an existing PaletteSettingActivity, and
        // REORDER_TO_FRONT brings an existing instance forward instead of creating a new one.
        Intent(this, PaletteSettingActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(it)
        }
    }

    override fun onSubmit(subEvent: SubEvent) {
        // Runs off the main thread, so every update goes through postValue rather than setting
        // value.
        lifecycleScope.launch(Dispatchers.Default) {
            val sub = subEvent.sub
            val eventsOnEdit = viewModel.subEventsLiveData.value ?: emptyList()
            // A seq equal to the list size marks a new item. With seq values 0, 1 and 2, seq 3 is
            // appended, but only if its name is not blank.
            if (eventsOnEdit.size == sub.seq) {
                if (!sub.name.isBlank()) {
                    viewModel.subEventsLiveData.postValue(eventsOnEdit + subEvent)
                }
            } else {
                // A blank name on an existing item deletes it, and the rest are renumbered from
                // zero. Removing seq 1 from 0, 1, 2 leaves the old 0 and 2, now numbered 0 and 1.
                if (sub.name.isBlank()) {
                    // sub.name is blank.
                    viewModel.subEventsLiveData.postValue(eventsOnEdit.filterNot { e ->
                        e.sub.seq == sub.seq
                    }.let { its ->
                        its.mapIndexed { newIndex, it ->
                            it.sub.seq = newIndex
                            // seq is set on the existing sub objects themselves, which are shared
                            // with the list held before this update.
                            it
                        }
                    })
                } else {
                    // A non-blank name on an existing item replaces only that item, with copies of
                    // the event and its sub carrying the new name.
                    viewModel.subEventsLiveData.postValue(eventsOnEdit.map { e ->
                        e.takeIf { e.sub.seq == sub.seq }?.copy(sub = e.sub.copy(name = sub.name)) ?: e
                    })
                }
            }
            // Cancels this coroutine's own job after the updates have been posted.
            cancel()
        }
    }

    override fun onHighlighterSelected(highlighter: FreeHighlighter) {
        // Only the highlighter's color is kept; the labels observer re-renders from the view
        // model.
        viewModel.labelKey.value = highlighter.color
    }

    override fun onCommentChanged(comment: String?) {
        // A null comment is passed through unchanged to the observer.
        viewModel.comment.value = comment
    }

    // Methods --------------------------------------------------------------------------------------------------------------

    fun showAppRecommendation() {
        // random() throws NoSuchElementException if the recommended app list is empty.
        AppUtils.getRecommendedApps(this@ChallengeEditorActivity).let { apps ->
            // Random
            apps.random()
        }.let { theApp ->
            binding.ivAppIcon.setImageResource(theApp.iconId)
            binding.tvAppTitle.setText(theApp.name)
            binding.tvAppGuide.setText(theApp.guide)
            // Opens the app's url with ACTION_VIEW, so whichever app handles the link shows it.
            binding.clyMyApp.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(theApp.url))) }
        }

        // INVISIBLE rather than GONE keeps the reserved banner height, and the recommendation card
        // is drawn in that space.
        binding.llyBannerAd.visibility = View.INVISIBLE
        binding.clyMyApp.visibility = View.VISIBLE
        binding.flyBanner.visibility = View.VISIBLE
    }

    fun showChallengeDialog(bundle: Bundle?) {
        // An earlier dialog is dismissed only while it is resumed; otherwise the reference is
        // simply replaced by the new one.
        if (dialogFragment != null && dialogFragment!!.isResumed) {
            dialogFragment!!.dismiss()
        }
        dialogFragment = SubEditorDialog().also { dlg ->
            dlg.arguments = bundle
            dlg.isCancelable = true
            dlg.show(supportFragmentManager, dlg.tag)
        }
    }

    override fun finish() {
        // The transition is applied after super.finish(), so it animates this activity's exit.
        super.finish()
        applyOpenTransition()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
