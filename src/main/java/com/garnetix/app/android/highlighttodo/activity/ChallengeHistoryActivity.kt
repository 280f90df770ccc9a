/*
 * Shows a month grid of one challenge's history under a weekday header row, and lets the user step
 * between months and toggle a day's record. The view binding, view model and both grid adapters
 * are created lazily. onCreate triggers them in order: it sets the content view, assigns the month
 * key, submits the weekday list and attaches observers for the selected month and the history
 * list. Dialog confirmations come back through onPosClicked, which updates records through the
 * view model. It sets an activity result when the changed day equals the CHALLENGE_DATE extra.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChallengeHistoryAdapter
import app.adapter.DayOfWeekAdapter
import app.binding.GalleryBinding
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import app.ui.handlers.ActionClickListener
import app.ui.handlers.ChallengeHistoryClickListener
import app.ui.handlers.ChallengeHistoryListHandler
import app.ui.handlers.ChallengeHistoryActionCoroutine
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.MonthChangeHandler
import app.viewmodel.ChallengeHistoryActivityViewModel
import com.garnetix.app.android.highlighttodo.R
import java.time.DayOfWeek
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import android.view.View

class ChallengeHistoryActivity : DialogHostActivity() {

    /**
     * Inflated on first access, which happens at setContentView in onCreate; a missing view throws
     * rather than yielding a partial binding.
     */
    val binding: GalleryBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_challenge_history, null, false)
        // Required child views are looked up in order; the first missing one aborts the binding
        var id = R.id.barrier_title
        run {
            ViewBindings.findChildViewById<View>(view, id) as Barrier? ?: return@run
            id = R.id.iv_arrow_left
            val ivArrowLeft = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.iv_arrow_right
            val ivArrowRight = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.iv_empty
            ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.rv_date
            val rvDate = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.rv_day_of_week
            val rvDayOfWeek = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.tv_title
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.tv_year_month
            val tvYearMonth = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            // Only the views kept as fields are passed; the barrier, empty image and title are
            // checked for presence but not stored.
            return@lazy GalleryBinding(
                view as ConstraintLayout, ivArrowLeft, ivArrowRight, ivBack, rvDate, rvDayOfWeek, tvYearMonth
            )
        }
        // id still holds the last ID tried, so the message names the view whose lookup failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    val viewModel by lazy {
        ViewModelProvider(
            this, ChallengeHistoryActivityViewModel.Factory(application)
        )[ChallengeHistoryActivityViewModel::class.java]
    }

    /**
     * First access also wires the weekday RecyclerView as a seven-column grid, one cell per day,
     * with change animations turned off.
     */
    val dayOfWeekAdapter by lazy {
        DayOfWeekAdapter().also {
            binding.rvDayOfWeek.layoutManager = GridLayoutManager(this@ChallengeHistoryActivity, 7)
            binding.rvDayOfWeek.itemAnimator = null
            binding.rvDayOfWeek.adapter = it
        }
    }

    /**
     * Uses the same seven-column setup as the weekday grid, so date cells fall under their weekday
     * columns; the click listener receives this activity.
     */
    val dateAdapter by lazy {
        ChallengeHistoryAdapter(this, ChallengeHistoryClickListener(this)).also {
            binding.rvDate.layoutManager = GridLayoutManager(this@ChallengeHistoryActivity, 7)
            binding.rvDate.itemAnimator = null
            binding.rvDate.adapter = it
        }
    }

    private val challengeId by lazy {
        // Defaults to 0 when the extra is absent; onCreate makes it the view model's month key.
        intent.getLongExtra("CHALLENGE_ID", 0L)
    }


    val challengeDate by lazy {
        // Defaults to -1, so the result codes in onPosClicked are set only when a toggled day
        // equals this passed date.
        intent.getLongExtra("CHALLENGE_DATE", -1L)
    }

    override fun onPosClicked(bundle: Bundle) {
        super.onPosClicked(bundle)

        // ACTION identifies which confirmation came back; any other value does nothing.
        when (bundle.getInt("ACTION")) {
            6515 -> {
                lifecycleScope.launch {
                    // Requires the history list to be loaded already, since !! throws if its value
                    // is still null.
                    val valid = viewModel.challengeHistories.value!!.filter { it.isValid }

                    // With exactly one valid record left, the change is refused and a message is
                    // shown; with two or more, the day is updated with false.
                    if (valid.size == 1) {
                        val msg = getString(R.string.challenge_is_only_one_msg)

                        val b = Bundle().apply {
                            putString("MESSAGE", msg)
                        }

                        showConfirmDialog(b)
                    }
                    else {
                        val id = bundle.getLong("CHALLENGE_ID")
                        val day = bundle.getLong("CHALLENGE_DATE")

                        viewModel.updateWidget(this@ChallengeHistoryActivity, id, day, false)

                        if (challengeDate == day) {
                            setResult(3467)
                        }
                    }
                }
            }
            3264 -> {
                val id = bundle.getLong("CHALLENGE_ID")
                val day = bundle.getLong("CHALLENGE_DATE")
                lifecycleScope.launch {
                    viewModel.updateWidget(this@ChallengeHistoryActivity, id, day, true)
                    if (challengeDate == day) {
                        setResult(1977)
                    }
                    // Cancels this coroutine's own scope once the update and the result are done.
                    cancel()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorToolbar)
        setContentView(binding.root)
        applyCloseTransition()

        viewModel.monthKey.value = challengeId

        // Any exception while reading the saved start day, such as a value stored with another
        // type, falls back to Sunday.
        val startDay = try {
            SharedPreferencesHolder.sharedPreferences.getInt(
                "START_DAY", DayOfWeek.SUNDAY.value
            )
        } catch (e: Exception) {
            DayOfWeek.SUNDAY.value
        }

        // Header order comes from the comparator chain built on startDay, not from the enum's
        // Monday-first order.
        dayOfWeekAdapter.submitList(
            DayOfWeek.entries.sortedWith(ChainedDayComparator(ThresholdDayComparator(startDay)))
        )

        viewModel.selectedMonth.observe(
            this, MonthChangeHandler(this)
        )

        viewModel.challengeHistories.observe(
            this, ChallengeHistoryListHandler(this)
        )

        binding.ivBack.setOnClickListener { finish() }
        binding.ivArrowLeft.setOnClickListener {
            // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
            lifecycleScope.launch { ChallengeHistoryActionCoroutine(this@ChallengeHistoryActivity).run(this) }
        }
        binding.ivArrowRight.setOnClickListener(ActionClickListener(this, 1))
    }
}
