package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.SubEvent
import app.adapter.SubEditorAdapter
import databinding.WidgetTodoCreatorBinding
import app.main.AppUtils
import app.main.DividerDecoration
import app.main.DownloadStore
import app.main.StoreConfig
import app.main.SwipeCallback
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.DateLabelUpdater
import app.ui.handlers.EditorDoneActionListener
import app.ui.handlers.FocusChangeListener
import app.ui.handlers.HighlighterSelectionHandler2
import app.ui.handlers.ItemClickListener
import app.ui.handlers.WidgetAdListener
import app.ui.handlers.WidgetClickListener
import app.ui.handlers.WidgetDateLabelUpdater
import app.ui.handlers.WidgetTitleObserver
import app.ui.handlers.WidgetTodoAdLoadCallback
import app.ui.handlers.WidgetTodoBackCallback
import app.ui.handlers.WidgetTodoClickListener
import app.ui.handlers.WidgetTodoCreatorCallback
import app.ui.handlers.WidgetTodoCreatorClickListener
import app.ui.handlers.WidgetTodoListUpdater
import app.viewmodel.TodoEditViewModel
import dialog.CommentEditorDialogFragment
import dialog.HighlighterSelectorDialog
import dialog.MoveDateSelectorDialog2
import dialog.SubEditorDialog
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import androidx.viewbinding.ViewBindings

class WidgetTodoCreatorActivity : DialogHostActivity(),
    MoveDateSelectorDialog2.OnDateSelectedListener,
    SubEditorDialog.Callback,
    CommentEditorDialogFragment.CommentListener,
    HighlighterSelectorDialog.OnHighlighterListener
{


    // Inflates the layout with no parent, then looks up each required child by ID. A missing view
    // throws NullPointerException naming the resource. Lookups whose result is dropped only check
    // that the view exists. If the layout root is not a ConstraintLayout, the root cast fails.
    val binding: WidgetTodoCreatorBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.activity_widget_todo_creator, null, false)

        // 필수 뷰를 찾지 못하면 해당 ID 이름으로 예외 발생
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequiredView(id: Int): T {
            val view: View? = ViewBindings.findChildViewById<View>(rootView, id)
            // T is erased, so this cast does not check the type. A view of the wrong class only
            // fails with ClassCastException where the result is stored in a typed value.
            return view as T? ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id))
        }

        val adBanner = findRequiredView<AdView>(R.id.adv_banner)
        findRequiredView<Barrier>(R.id.barrier_date_title)
        findRequiredView<Barrier>(R.id.barrier_start_date)
        findRequiredView<Barrier>(R.id.barrier_title)
        val highlighterLayout = findRequiredView<ConstraintLayout>(R.id.cly_highlighter)
        val myAppLayout = findRequiredView<ConstraintLayout>(R.id.cly_my_app)
        val subAddLayout = findRequiredView<ConstraintLayout>(R.id.cly_sub_add)
        val todoEdit = findRequiredView<EditText>(R.id.et_todo)
        val bannerFrame = findRequiredView<FrameLayout>(R.id.fly_banner)
        val appIcon = findRequiredView<ImageView>(R.id.iv_app_icon)
        val backButton = findRequiredView<ImageView>(R.id.iv_back)
        val endDateSelector = findRequiredView<ImageView>(R.id.iv_end_date_selector)
        val highlighterIcon = findRequiredView<ImageView>(R.id.iv_highlighter)
        findRequiredView<ImageView>(R.id.iv_highlighter_background)
        val repeatIcon = findRequiredView<ImageView>(R.id.iv_repeat)
        val startDateSelector = findRequiredView<ImageView>(R.id.iv_start_date_selector)
        findRequiredView<ImageView>(R.id.iv_sub_add)
        val bannerAdLayout = findRequiredView<LinearLayout>(R.id.lly_banner_ad)
        val subList = findRequiredView<RecyclerView>(R.id.rv_sub)
        val appGuide = findRequiredView<TextView>(R.id.tv_app_guide)
        val appTitle = findRequiredView<TextView>(R.id.tv_app_title)
        val commentText = findRequiredView<TextView>(R.id.tv_comment)
        val doneButton = findRequiredView<TextView>(R.id.tv_done)
        val endDateText = findRequiredView<TextView>(R.id.tv_end_date)
        findRequiredView<TextView>(R.id.tv_end_date_title)
        val highlighterName = findRequiredView<TextView>(R.id.tv_highlighter_name)
        findRequiredView<TextView>(R.id.tv_highlighter_title)
        val startDateText = findRequiredView<TextView>(R.id.tv_start_date)
        findRequiredView<TextView>(R.id.tv_start_date_title)
        findRequiredView<TextView>(R.id.tv_sub_add)

        // Arguments are positional, so their order must match the parameter order of
        // WidgetTodoCreatorBinding's constructor.
        WidgetTodoCreatorBinding(
            rootView as ConstraintLayout,
            adBanner,
            highlighterLayout,
            myAppLayout,
            subAddLayout,
            todoEdit,
            bannerFrame,
            appIcon,
            backButton,
            endDateSelector,
            highlighterIcon,
            repeatIcon,
            startDateSelector,
            bannerAdLayout,
            subList,
            appGuide,
            appTitle,
            commentText,
            doneButton,
            endDateText,
            highlighterName,
            startDateText)
    }
    // Going through ViewModelProvider with this activity as owner returns the same instance on
    // later reads and across configuration changes; the factory receives the application.
    val viewModel: TodoEditViewModel by lazy {
        val factory = TodoEditViewModel.Factory(application)
        ViewModelProvider(this, factory)[TodoEditViewModel::class.java]
    }
    // The callback is handed an empty reference because the ItemTouchHelper can only be built
    // after the adapter exists. It stays null until the element is assigned further down.
    val subAdapter: SubEditorAdapter by lazy {

        // ItemTouchHelper 초기화
        val itemTouchHelper = Ref.ObjectRef<ItemTouchHelper?>()
        // 어댑터 초기화
        val subAdapter = SubEditorAdapter(this,
            WidgetTodoCreatorCallback(itemTouchHelper, this))

        // subList 리사이클러 뷰 설정
        binding.subList.apply {
            // The list is laid out vertically.
            this.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@WidgetTodoCreatorActivity).apply { orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL }
            addItemDecoration(
                DividerDecoration(
                    ContextCompat.getDrawable(this@WidgetTodoCreatorActivity, R.drawable.divider_transparent)!!,
                    0
                )
            )
            // With no item animator, updates to the list redraw immediately without change
            // animations.
            this.itemAnimator = null
            this.adapter = subAdapter
        }

        // SwipeCallback wraps the adapter, and the same helper instance is published to the
        // callback before being attached to the list.
        val touchHelper = ItemTouchHelper(SwipeCallback(subAdapter))
        itemTouchHelper.element = touchHelper
        touchHelper.attachToRecyclerView(binding.subList)

        return@lazy subAdapter
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
    var highlighterPicker: MoveDateSelectorDialog2? = null


    // Kept so that showSubEditorDialog can dismiss the previous sub editor before opening a new
    // one.
    var dialogFragment: SubEditorDialog? = null
    var subDialog: CommentEditorDialogFragment? = null
    var colorDialog: HighlighterSelectorDialog? = null
    var interstitialAd: InterstitialAd? = null


    // Result code 7878 must carry a long array extra named CHALLENGE_DATES, or the non-null
    // assertions throw. Code 3312 clears the dates, and any other code is ignored.
    public override fun handleActivityResult(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            7878 -> viewModel.setChallengeDates(activityResult.data!!.getLongArrayExtra(
                "CHALLENGE_DATES"
            )!!)
            3312 -> viewModel.setChallengeDates(longArrayOf())
        }
    }

    /**
     *    광고 대신 추천 앱 설정
     */
    fun bindRecommendedApp() {
        // random() throws NoSuchElementException if AppUtils returns an empty list.
        val recommendedApp = AppUtils.getRecommendedApps(this).random()
        binding.appIcon.setImageResource(recommendedApp.iconId)
        binding.appTitle.text = recommendedApp.name
        binding.appGuide.text = recommendedApp.guide

        binding.myAppLayout.setOnClickListener(
            ItemClickListener(1, this, recommendedApp)
        )

        // 추천 앱 영역 보이기
        binding.bannerAdLayout.visibility = View.INVISIBLE
        // The ad area is made INVISIBLE rather than GONE, so it keeps its space, including the
        // minimum height set in onCreate, while the card covers it.
        binding.myAppLayout.visibility = View.VISIBLE
        binding.bannerFrame.visibility = View.VISIBLE
    }

    // Only a resumed previous dialog is dismissed; any other previous instance is just replaced in
    // the field. The bundle may be null, leaving the dialog without arguments.
    fun showSubEditorDialog(bundle: Bundle?) {
        if ((this.dialogFragment != null) && (this.dialogFragment!!.isResumed)) this.dialogFragment!!.dismiss()
        this.dialogFragment = SubEditorDialog()
        this.dialogFragment!!.arguments = bundle
        this.dialogFragment!!.setCancelable(true)
        this.dialogFragment!!.show(supportFragmentManager, this.dialogFragment!!.tag)
    }

    public override fun onCancelled() {
        // When PaletteSettingActivity is already in the task, these flags bring that instance
        // forward and clear what sits above it, instead of stacking a new copy.
        val intent = Intent(this, PaletteSettingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    public override fun finish() {
        // The transition is applied after super.finish so it replaces the default exit animation
        // on the finish paths in this class.
        super.finish()
        applyOpenTransition()

    }

    /**
     *    입력된 할 일이 있으면 취소 확인 대화상자, 없으면 바로 종료
     */
    fun confirmDiscard() {
        // isNotBlank means text made only of whitespace counts as empty, so the activity closes
        // without asking.
        if (binding.todoEdit.text?.isNotBlank() == true) {
            // alert dialog
            val title = getString(R.string.new_todo_cancel_msg)
            val bundle = Bundle().apply {
                // Action 3137 comes back through onPosClicked, which finishes the activity.
                this.putInt("ACTION", 3137)
                this.putString("MESSAGE", title)
            }
            showAlertDialog(bundle)
        } else {
            finish()
        }
    }
    // Only the highlighter's color is stored, in queryLiveData; the highlighter object itself is
    // not kept.
    override fun onHighlighterSelected(highlighter: FreeHighlighter) { viewModel.queryLiveData.value = highlighter.color }
    override fun onPosClicked(bundle: Bundle) {
        // Base handling runs first; here only action 3137 is acted on, and other actions fall
        // through.
        super.onPosClicked(bundle)
        when (bundle.getInt("ACTION")) {
            3137 -> this.finish()
        }
    }


    public override fun onSubmit(subEvent: SubEvent) {
        // The update runs on the Default dispatcher within lifecycleScope. The trailing cancel()
        // cancels only this coroutine's own job, not lifecycleScope.
        this.lifecycleScope.launch(Dispatchers.Default) {
            viewModel.updateSubEvent(subEvent)
            cancel()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)
        // The first read of binding here triggers the lazy inflation.
        setContentView(binding.root)

        // 인터넷 연결 상태 확인
        val connectivityManager = getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
        val isNetworkAvailable =
            capabilities?.let {
                // Only cellular or Wi-Fi transports count as available. No active network, or a
                // network with other transports such as Ethernet only, gives false.
                it.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            } ?: false


        // 광고 배너 레이아웃 최소 높이 설정
        binding.bannerAdLayout.minimumHeight =AdSize.BANNER.getHeightInPixels(this)

        // 배포 환경 분기
        val state = StoreConfig.downloadStore

        if (state == DownloadStore.DEVELOPER) {
            // DEVELOPER builds hide the whole banner frame, so neither an ad nor the recommended
            // app is shown.
            binding.bannerFrame.visibility = View.GONE
        } else {
            // 광고 표시 분기
            if (!isNetworkAvailable || !canShowAds()) {
                // 인터넷 연결이 안 되면 추천 앱 표시
                bindRecommendedApp()
            } else {

                val adRequest = AdRequest.Builder().build()
                binding.adBanner.loadAd(adRequest)
                binding.adBanner.adListener = WidgetAdListener(this)
            }
        }
        this.applyCloseTransition()

        // 전면 광고 로드
        if (state != DownloadStore.DEVELOPER && AppUtils.isNetworkAvailable(this) && interstitialAd == null) {
            val lastAdTime = AppUtils.getLastAdTime()
            // With no recorded last ad time, no interstitial is requested.
            if (canShowAds() && lastAdTime != null) {
                val adRequest: AdRequest = AdRequest.Builder().build()
                // The unit ID depends on the hour of lastAdTime: 13:05 gives hour 13, which is 12
                // or more, so the pm ID is used; 11:59 gives hour 11, so the am ID is used.
                InterstitialAd.load(this@WidgetTodoCreatorActivity,
                    if (lastAdTime.hour >= 12) this@WidgetTodoCreatorActivity.getString(R.string.admob_todo_pm_front_ad_id) else this@WidgetTodoCreatorActivity.getString(
                        R.string.admob_todo_am_front_ad_id
                    ),
                    adRequest,
                    WidgetTodoAdLoadCallback(this@WidgetTodoCreatorActivity, lastAdTime))
            }
        }

        // 배포 환경 분기 - 끝
        val startDate =
            SimpleDateFormat("yyyyMMdd").format(Date())
                .toLong()
        // Without a START_DATE extra, the default is today's year, month and day digits joined
        // into one Long, using the default locale and time zone.
        val selectedDate = intent.getLongExtra("START_DATE", startDate)


        // 뷰모델 -> 이니셜라이즈
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.init(selectedDate) }
        // Each handler is passed where a (T) -> Unit is expected and wrapped in LiveDataObserver.
        // Every observer is tied to this activity's lifecycle.
        viewModel.dateLiveData.observe(this, LiveDataObserver(
            DateLabelUpdater(
                this
            )
        ))
        viewModel.challengeDatesLiveData.observe(this, LiveDataObserver(
            WidgetDateLabelUpdater(
                this
            )
        ))
        viewModel.subEventsLiveData.observe(this, LiveDataObserver(
            WidgetTodoListUpdater(
                this
            )
        ))
        viewModel.titleLiveData.observe(this, LiveDataObserver(
            WidgetTitleObserver(
                this
            )
        ))

        viewModel.labelsLiveData.observe(this, LiveDataObserver(
            HighlighterSelectionHandler2(
                this
            )
        ))

        // The back callback is registered with this activity as lifecycle owner, so it is removed
        // when the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, WidgetTodoBackCallback(this))
        // The same listener classes are reused on several views, each time with a different
        // integer (0, 1 or 2) as the second argument.
        binding.backButton.setOnClickListener(WidgetClickListener(this, 0))
        binding.startDateSelector.setOnClickListener(WidgetTodoClickListener(this, 0))
        binding.endDateSelector.setOnClickListener(WidgetTodoCreatorClickListener(this, 0))
        binding.todoEdit.onFocusChangeListener = FocusChangeListener(
            this,
            1
        )
        binding.todoEdit.setOnEditorActionListener(EditorDoneActionListener(this, 1))
        binding.doneButton.setOnClickListener(WidgetTodoCreatorClickListener(this, 1))
        binding.subAddLayout.setOnClickListener(WidgetClickListener(this, 1))
        binding.commentText.setOnClickListener(WidgetTodoClickListener(this, 1))
        binding.highlighterLayout.setOnClickListener(WidgetTodoCreatorClickListener(this, 2))
        binding.todoEdit.requestFocus()
    }

    public override fun onDateSelected(data: LocalDate) {
        viewModel.dateLiveData.value = data
        // Picking a new date also clears any challenge dates.
        viewModel.challengeDatesLiveData.value = longArrayOf()
    }

    // The edited comment is written into titleLiveData.
    public override fun onCommentChanged(comment: String?) { viewModel.titleLiveData.value = comment }
    // Adapts a Kotlin function to a LiveData Observer, and exposes that function as its delegate
    // through FunctionAdapter.
    class LiveDataObserver<T>(val action: ((T) -> Unit)) :
        Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = action
        override fun onChanged(value: T) {
            action.invoke(value)
        }

        /**
         * Two wrappers around the same function compare equal, and hashCode is derived from the
         * same function so it agrees with equals.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return action == other.getFunctionDelegate()
            }
            return false
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }
    }
}
