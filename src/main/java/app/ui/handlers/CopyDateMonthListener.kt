package app.ui.handlers

import androidx.lifecycle.lifecycleScope
import app.adapter.MonthAdapter
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import java.time.Month
import kotlinx.coroutines.launch

/** A month picked in the month picker becomes the shown month, and the day grid comes back. */
class CopyDateMonthListener(private val activity: CopyDateSelectorActivity) : MonthAdapter.MonthClickListener {
    override fun onMonthClicked(selectedMonth: Month) {
        val month = activity.viewModel.getCurrentMonth()
        month.value = month.value!!.withMonth(selectedMonth.value)
        activity.lifecycleScope.launch { StartDateSelectorCoroutine(activity, this)() }
    }
}
