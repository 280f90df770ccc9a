/*
 * Lets the user pick challenge dates on a month grid with a row of day selectors. onCreate reads
 * START_DATE and CHALLENGE_DATES from the intent and starts ChallengeDateViewModel.init on a
 * background dispatcher. It then observes month, daySelectors and dateSelectors through handler
 * classes that receive this activity. Clicks on the binding's views go to listener objects, and
 * the sText click launches ChallengeStartCoroutine. The binding and both RecyclerViews are set up
 * lazily, on the first read of their properties.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChallengeDateSelectorAdapter
import app.adapter.ChallengeDayAdapter
import app.binding.DetailBinding
import app.ui.handlers.ChallengeDateAdapterUpdater
import app.ui.handlers.ChallengeDateListHandler
import app.ui.handlers.ChallengeDateSelectedListener
import app.ui.handlers.ChallengeDateSelectorActionListener
import app.ui.handlers.ChallengeDateSelectorClickListener
import app.ui.handlers.ChallengeDaySelectorListener
import app.ui.handlers.ChallengeStartCoroutine
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.MonthSelectedCallback
import app.viewmodel.ChallengeDateViewModel
import app.viewmodel.ChallengeDateViewModel.ChallengeDateViewModelFactory
import com.garnetix.app.android.highlighttodo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import android.view.View

class ChallengeDateSelectorActivity : DialogHostActivity() {
    // 必須のViewが揃っているか確認しながらバインディングを生成する
    val binding: DetailBinding by lazy {
        // Required views are checked in order, and id tracks the last id tried, so the exception
        // names the first missing view. barrier_title, iv_calendar_divider, iv_empty,
        // lly_action_button and tv_title must exist but are not kept.
        val rootView = layoutInflater.inflate(R.layout.activity_challenge_date_selector, null, false)
        var id = R.id.barrier_title
        if (ViewBindings.findChildViewById<View>(rootView, id) as Barrier? != null) {
            id = R.id.iv_arrow_left
            val ivArrowLeft = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
            if (ivArrowLeft != null) {
                id = R.id.iv_arrow_right
                val ivArrowRight = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                if (ivArrowRight != null) {
                    id = R.id.iv_back
                    val ivBack = ViewBindings.findChildViewById<View>(rootView, id) as ImageView?
                    if (ivBack != null) {
                        id = R.id.iv_calendar_divider
                        if (ViewBindings.findChildViewById<View>(rootView, id) as ImageView? != null) {
                            id = R.id.iv_empty
                            if (ViewBindings.findChildViewById<View>(rootView, id) as ImageView? != null) {
                                id = R.id.lly_action_button
                                if (ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? != null) {
                                    id = R.id.rv_date
                                    val rvDate = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView?
                                    if (rvDate != null) {
                                        id = R.id.rv_day_selector
                                        val rvDaySelector = ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView?
                                        if (rvDaySelector != null) {
                                            id = R.id.tv_challenge_btn
                                            val tvChallengeBtn = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                            if (tvChallengeBtn != null) {
                                                id = R.id.tv_reset_btn
                                                val tvResetBtn = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                if (tvResetBtn != null) {
                                                    id = R.id.tv_title
                                                    if (ViewBindings.findChildViewById<View>(rootView, id) as TextView? != null) {
                                                        id = R.id.tv_year_month
                                                        val tvYearMonth = ViewBindings.findChildViewById<View>(rootView, id) as TextView?
                                                        if (tvYearMonth != null) {
                                                            // Reached only if all thirteen lookups succeed, and
                                                            // the root must be a ConstraintLayout.
                                                            return@lazy DetailBinding(
                                                                rootView as ConstraintLayout, ivArrowLeft,
                                                                ivArrowRight, ivBack, rvDate, rvDaySelector,
                                                                tvChallengeBtn, tvResetBtn, tvYearMonth
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
    /**
     * The same ViewModel instance survives recreation, so the state built by init persists with
     * it.
     */
    val viewModel: ChallengeDateViewModel by lazy {
        ViewModelProvider(this, ChallengeDateViewModelFactory(this.application)).get(ChallengeDateViewModel::class.java)
    }

    /**
     * listB is configured on first read. setHasFixedSize(true) tells RecyclerView that adapter
     * changes never resize the list, so it can skip a full relayout. Only listB gets that setting,
     * not listA.
     */
    val daySelectorAdapter: ChallengeDayAdapter by lazy {
        ChallengeDayAdapter(this, ChallengeDaySelectorListener(this)).apply {
            binding.listB.layoutManager = GridLayoutManager(this@ChallengeDateSelectorActivity, 7)
            binding.listB.setHasFixedSize(true)
            binding.listB.itemAnimator = null
            binding.listB.adapter = this
        }
    }

    /**
     * listA gets the seven-column grid without animations, wired on first read.
     */
    val dateAdapter: ChallengeDateSelectorAdapter by lazy {
        ChallengeDateSelectorAdapter(this, ChallengeDateSelectedListener(this)).also {
            binding.listA.layoutManager = GridLayoutManager(this, 7)
            binding.listA.itemAnimator = null
            binding.listA.adapter = it
        }
    }

    val startDate: Long by lazy {
        // Yields -1 when the extra is missing, and that value reaches viewModel.init unchecked.
        intent.getLongExtra("START_DATE", -1)
    }

    override fun finish() {
        super.finish()
        // The transition call runs after super.finish() has closed this screen.
        applyOpenTransition()
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // Reading binding.root triggers the lazy inflation and view checks, so a missing view
        // fails here.
        setContentView(binding.root)
        applyCloseTransition()

        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)

        // A missing extra becomes an empty array, so init always gets a non-null array.
        val challengeDate = intent.getLongArrayExtra("CHALLENGE_DATES") ?: longArrayOf()

        // init runs off the main thread in viewModelScope, which outlives recreation. It is
        // launched on every onCreate, including after rotation, with the same extras.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.init(startDate, challengeDate)
        }

        // Observers are registered without waiting for init. LiveData gives each active observer
        // the latest value once the activity starts, so values set before or after registration
        // both arrive.
        viewModel.month.observe(this, MonthSelectedCallback(this))
        viewModel.daySelectors.observe(this, ChallengeDateListHandler(this))
        viewModel.dateSelectors.observe(this, ChallengeDateAdapterUpdater(this))

        // bView and topView share one listener class, and cText and aView share another. The int
        // argument, 0 or 1, is the only difference within each pair.
        binding.bView.setOnClickListener(
            ChallengeDateSelectorClickListener(this, 0)
        )

        binding.cText.setOnClickListener(
            ChallengeDateSelectorActionListener(this, 0)
        )

        // 選択した日付を呼び出し元へ返して閉じる
        binding.sText.setOnClickListener {
            // Inside launch, this is the coroutine's scope and this@ChallengeDateSelectorActivity
            // is the activity. lifecycleScope cancels the work if the activity is destroyed first.
            lifecycleScope.launch { ChallengeStartCoroutine(this, this@ChallengeDateSelectorActivity).startChallenge() }
        }

        binding.topView.setOnClickListener(
            ChallengeDateSelectorClickListener(this, 1)
        )

        binding.aView.setOnClickListener(
            ChallengeDateSelectorActionListener(this, 1)
        )
    }

    companion object {
        private const val ZERO_VALUE = 0
    }
}
