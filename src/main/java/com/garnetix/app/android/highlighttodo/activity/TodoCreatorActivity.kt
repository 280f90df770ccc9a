package com.garnetix.app.android.highlighttodo.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.garnetix.app.android.highlighttodo.R
import databinding.TodoCreatorBinding
import app.main.AppUtils
import app.main.DividerDecoration
import app.main.DownloadStore
import app.main.StoreConfig
import app.main.SwipeCallback
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.EditorDoneActionListener
import app.ui.handlers.FocusChangeListener
import app.ui.handlers.HighlighterSelectionHandler
import app.ui.handlers.TodoCreatorAdCallback
import app.ui.handlers.TodoCreatorAdListener
import app.ui.handlers.TodoCreatorActionClickListener
import app.ui.handlers.TodoCreatorBackPressedCallback
import app.ui.handlers.TodoCreatorClickListener
import app.ui.handlers.TodoCreatorDateDisplay
import app.ui.handlers.TodoCreatorDialogClickListener
import app.ui.handlers.TodoCreatorListUpdater
import app.ui.handlers.TodoCreatorListener
import app.ui.handlers.TodoDateLabelUpdater
import app.ui.handlers.TodoTextCallback
import app.viewmodel.TodoEditViewModel
import app.adapter.SubEditorAdapter
import dialog.CommentEditorDialogFragment
import dialog.HighlighterSelectorDialog
import dialog.MoveDateSelectorDialog2
import dialog.SubEditorDialog
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.util.RecommendedApp
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TodoCreatorActivity : DialogHostActivity(), MoveDateSelectorDialog2.OnDateSelectedListener, SubEditorDialog.Callback, CommentEditorDialogFragment.CommentListener, HighlighterSelectorDialog.OnHighlighterListener {
    val binding: TodoCreatorBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_todo_creator, null, false)
        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Any missing ID throws here, naming the resource, before the binding is built, so a
        // layout change fails on the first open of the screen.
        val advBanner = requireView<AdView>(R.id.adv_banner)
        requireView<Barrier>(R.id.barrier_date_title)
        requireView<Barrier>(R.id.barrier_start_date)
        requireView<Barrier>(R.id.barrier_title)
        val clyHighlighter = requireView<ConstraintLayout>(R.id.cly_highlighter)
        val clyMyApp = requireView<ConstraintLayout>(R.id.cly_my_app)
        val clySubAdd = requireView<ConstraintLayout>(R.id.cly_sub_add)
        val etTodo = requireView<EditText>(R.id.et_todo)
        val flyBanner = requireView<FrameLayout>(R.id.fly_banner)
        val ivAppIcon = requireView<ImageView>(R.id.iv_app_icon)
        val ivBack = requireView<ImageView>(R.id.iv_back)
        val ivEndDateSelector = requireView<ImageView>(R.id.iv_end_date_selector)
        val ivHighlighter = requireView<ImageView>(R.id.iv_highlighter)
        requireView<ImageView>(R.id.iv_highlighter_background)
        val ivRepeat = requireView<ImageView>(R.id.iv_repeat)
        val ivStartDateSelector = requireView<ImageView>(R.id.iv_start_date_selector)
        requireView<ImageView>(R.id.iv_sub_add)
        val llyBannerAd = requireView<LinearLayout>(R.id.lly_banner_ad)
        val rvSub = requireView<RecyclerView>(R.id.rv_sub)
        val tvAppGuide = requireView<TextView>(R.id.tv_app_guide)
        val tvAppTitle = requireView<TextView>(R.id.tv_app_title)
        val tvComment = requireView<TextView>(R.id.tv_comment)
        val tvDone = requireView<TextView>(R.id.tv_done)
        val tvEndDate = requireView<TextView>(R.id.tv_end_date)
        requireView<TextView>(R.id.tv_end_date_title)
        val tvHighlighterName = requireView<TextView>(R.id.tv_highlighter_name)
        requireView<TextView>(R.id.tv_highlighter_title)
        val tvStartDate = requireView<TextView>(R.id.tv_start_date)
        requireView<TextView>(R.id.tv_start_date_title)
        requireView<TextView>(R.id.tv_sub_add)
        TodoCreatorBinding(
            view as ConstraintLayout, advBanner,
            clyHighlighter, clyMyApp, clySubAdd, etTodo, flyBanner,
            ivAppIcon, ivBack, ivEndDateSelector, ivHighlighter, ivRepeat,
            ivStartDateSelector, llyBannerAd, rvSub, tvAppGuide, tvAppTitle,
            tvComment, tvDone, tvEndDate, tvHighlighterName, tvStartDate
        )
    }
    /**
     * Uses a Factory given the Application, so the view model is created with that context and
     * kept across configuration changes by the provider.
     */
    val viewModel: TodoEditViewModel by lazy {
        ViewModelProvider(this, TodoEditViewModel.Factory(application)).get(TodoEditViewModel::class.java)
    }
    /**
     * First access also configures rvSub as a side effect, so reading subAdapter is what sets up
     * the list.
     */
    val subAdapter by lazy {
        // Filled in once the touch helper exists, after the adapter that needs it
        val itemTouchHelper = Ref.ObjectRef<ItemTouchHelper?>()
        val adapter = SubEditorAdapter(this, TodoCreatorListener(itemTouchHelper, this))
        binding.rvSub.apply {
            layoutManager = LinearLayoutManager(this@TodoCreatorActivity).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
            addItemDecoration(DividerDecoration(ContextCompat.getDrawable(this@TodoCreatorActivity, R.drawable.divider_transparent)!!, 0))
            // With no item animator, changes to sub-items are redrawn without move or change
            // animations.
            itemAnimator = null
            this.adapter = adapter
            // The swipe callback works on the same adapter the list shows.
            val touchHelper = ItemTouchHelper(SwipeCallback(adapter))
            itemTouchHelper.element = touchHelper
            touchHelper.attachToRecyclerView(this)
        }
        adapter
    }

    /**
     * Dialog holders start as null; in this class only messageDialog is assigned, in
     * showMessageDialog.
     */
    var dateSelectorDialog: MoveDateSelectorDialog2? = null
    var interstitialAd: InterstitialAd? = null
    var messageDialog: SubEditorDialog? = null
    var commentEditorDialog: CommentEditorDialogFragment? = null
    var highlighterSelectorDialog: HighlighterSelectorDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)
        setContentView(binding.root)

        // bind ads
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when the active network has a cellular or Wi-Fi transport. No active network,
        // or one with only another transport, leaves it false, which leads to the recommended-app
        // card below.
        var isConnectedFlag = false
        val network = cm.activeNetwork
        network?.let {
            val capabilities = cm.getNetworkCapabilities(network)
            if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
                isConnectedFlag = true
            }
        }

        // Reserves a standard banner's height in pixels whether or not an ad loads, so the layout
        // does not jump when one arrives.
        binding.llyBannerAd.minimumHeight = AdSize.BANNER.getHeightInPixels(this)
        val downloadStore = StoreConfig.downloadStore
        // Three cases: the DEVELOPER store hides the whole banner area; a connection plus
        // canShowAds loads a banner; anything else shows a recommended app in its place.
        if (downloadStore == DownloadStore.DEVELOPER) {
            binding.flyBanner.visibility = View.GONE
        } else if(isConnectedFlag && canShowAds()) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            binding.advBanner.loadAd(adRequest)
            binding.advBanner.adListener = TodoCreatorAdListener(this)
        } else {
            showRecommendedApp()
        }

        applyCloseTransition()

        if (downloadStore != DownloadStore.DEVELOPER) {
            // The interstitial is loaded only outside the DEVELOPER store, with a network, no ad
            // already held, ads allowed and a last ad time present. A null time skips loading.
            if (AppUtils.isNetworkAvailable(this) && interstitialAd == null) {
                val time = AppUtils.getLastAdTime()
                if (canShowAds() && time != null) {
                    // The last ad time's hour picks the unit: hour 14 uses the pm ID, hour 9 the
                    // am ID, and 12 is the first pm hour.
                    val adId = if (time.hour >= 12) {
                        R.string.admob_todo_pm_front_ad_id
                    } else {
                        R.string.admob_todo_am_front_ad_id
                    }
                    InterstitialAd.load(this, getString(adId), AdRequest.Builder().build(), TodoCreatorAdCallback(this, time))
                }
            }
        }

        // Without a START_DATE extra, today's date is formatted as yyyyMMdd and parsed to an
        // eight-digit Long, the same form the extra is read as.
        val startDate = intent.getLongExtra("START_DATE", SimpleDateFormat("yyyyMMdd").format(Date()).toLong())
        // init runs on a background dispatcher, so the observers below may register before it has
        // produced any values.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.init(startDate)
        }

        // Each stream is observed with this activity as lifecycle owner, so updates arrive only
        // while it is started and stop when it is destroyed.
        viewModel.dateLiveData.observe(this, Observer(TodoDateLabelUpdater(this)))
        viewModel.challengeDatesLiveData.observe(this, Observer(TodoCreatorDateDisplay(this)))
        viewModel.subEventsLiveData.observe(this, Observer(TodoCreatorListUpdater(this)))
        viewModel.titleLiveData.observe(this, Observer(TodoTextCallback(this)))
        viewModel.labelsLiveData.observe(this, Observer(HighlighterSelectionHandler(this)))

        onBackPressedDispatcher.addCallback(this, TodoCreatorBackPressedCallback(this))

        // Several views share a listener class and are told apart by the integer passed with the
        // activity.
        binding.run {
            ivBack.setOnClickListener(TodoCreatorClickListener(this@TodoCreatorActivity, 0))
            ivStartDateSelector.setOnClickListener(TodoCreatorDialogClickListener(this@TodoCreatorActivity, 0))
            ivEndDateSelector.setOnClickListener(TodoCreatorActionClickListener(this@TodoCreatorActivity, 0))
            etTodo.onFocusChangeListener = FocusChangeListener(this@TodoCreatorActivity, 0)
            etTodo.setOnEditorActionListener(EditorDoneActionListener(this@TodoCreatorActivity, 0))
            tvDone.setOnClickListener(TodoCreatorActionClickListener(this@TodoCreatorActivity, 1))
            clySubAdd.setOnClickListener(TodoCreatorClickListener(this@TodoCreatorActivity, 1))
            tvComment.setOnClickListener(TodoCreatorDialogClickListener(this@TodoCreatorActivity, 1))
            clyHighlighter.setOnClickListener(TodoCreatorActionClickListener(this@TodoCreatorActivity, 2))
        }

        // Focus starts in the to-do text field.
        binding.etTodo.requestFocus()
    }

    /**
     * Picking a new date also empties the challenge dates, so dates chosen for the old date are
     * not kept.
     */
    override fun onDateSelected(date: LocalDate) {
        viewModel.dateLiveData.setValue(date)
        viewModel.challengeDatesLiveData.setValue(longArrayOf())
    }

    /**
     * Result code 7878 must carry data with a CHALLENGE_DATES array, or the !! throws. Code 3312
     * clears the dates, and any other code is ignored.
     */
    override fun handleActivityResult(result: ActivityResult) {
        val data = result.data
        when (result.resultCode) {
            7878 -> {
                val selectedIds = data!!.getLongArrayExtra("CHALLENGE_DATES")!!
                viewModel.setChallengeDates(selectedIds)
            }
            3312 -> {
                viewModel.setChallengeDates(longArrayOf())
            }
        }
    }

    /**
     * Every exit that calls finish, including confirmCancel and the confirmed alert, runs
     * applyOpenTransition after the base finish.
     */
    override fun finish() {
        super.finish()
        applyOpenTransition()
    }

    /**
     * Runs updateSubEvent off the main thread in the activity's lifecycle scope, so the work is
     * dropped if the activity is destroyed first.
     */
    override fun onSubmit(subTodo: SubEvent) {
        lifecycleScope.launch(Dispatchers.Default) {
            viewModel.updateSubEvent(subTodo)
            cancel()
        }
    }

    override fun onCommentChanged(comment: String?) {
        viewModel.titleLiveData.value = comment
    }

    /**
     * ACTION 3137 is the value confirmCancel puts in its alert bundle, so confirming that alert
     * closes the screen. Other actions get only the base handling.
     */
    override fun onPosClicked(data: Bundle) {
        super.onPosClicked(data)
        if (data.getInt("ACTION") == 3137) {
            finish()
        }
    }

    /**
     * Opens PaletteSettingActivity with CLEAR_TOP, so an instance already in the task is reused
     * and the activities above it are closed.
     */
    override fun onCancelled() {
        val intent = Intent(this, PaletteSettingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Only the chosen highlighter's color is passed on, through queryLiveData.
     */
    override fun onHighlighterSelected(highlighter: FreeHighlighter) {
        viewModel.queryLiveData.value = highlighter.color
    }

    fun showRecommendedApp() {
        // random() throws NoSuchElementException if getRecommendedApps returns an empty list.
        val app: RecommendedApp = AppUtils.getRecommendedApps(this).random()
        binding.ivAppIcon.setImageResource(app.iconId)
        binding.tvAppTitle.text = app.name
        binding.tvAppGuide.text = app.guide
        // A click opens the app's URL with ACTION_VIEW, so whatever handles that link, such as a
        // store or browser, responds.
        binding.clyMyApp.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.url)))
        }
        // The ad container is made INVISIBLE, not GONE, so its reserved banner height still sizes
        // flyBanner while the app card is shown.
        binding.llyBannerAd.visibility = View.INVISIBLE
        binding.clyMyApp.visibility = View.VISIBLE
        binding.flyBanner.visibility = View.VISIBLE
    }

    fun confirmCancel() {
        // An empty or whitespace-only field finishes at once. Any other text needs the user to
        // confirm through the alert, which returns through onPosClicked.
        if (binding.etTodo.text == null || binding.etTodo.text.isBlank()) {
            finish()
        } else {
            (getString(R.string.new_todo_cancel_msg)).apply {
                val bundle = Bundle()
                bundle.putInt("ACTION", 3137)
                bundle.putString("MESSAGE", this)
                showAlertDialog(bundle)
            }
        }
    }

    fun showMessageDialog(bundle: Bundle?) {
        // A previous dialog is dismissed only while it is resumed. In every case the field then
        // points to the new dialog.
        if (messageDialog != null && messageDialog!!.isResumed) {
            messageDialog!!.dismiss()
        }
        messageDialog = SubEditorDialog().apply {
            arguments = bundle
        }
        // The dialog can be closed with back or an outside tap.
        messageDialog!!.isCancelable = true
        messageDialog!!.show(supportFragmentManager, messageDialog!!.tag)
    }

}
