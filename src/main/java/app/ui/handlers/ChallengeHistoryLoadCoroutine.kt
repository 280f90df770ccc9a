/*
 * Prepares the challenge history calendar. If no month is set yet, it takes one from the
 * activity's challenge date. It builds the history list on a background dispatcher, submits it to
 * the date adapter, then cancels the caller's scope.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import app.viewmodel.CalendarChallengeHistoriesCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class ChallengeHistoryLoadCoroutine(private val activity: ChallengeHistoryActivity) {
  suspend fun run(scope: CoroutineScope) {
    activity.viewModel.run {
      val challengeDate = activity.challengeDate
      // A month that is already selected is kept; only a null month is filled in.
      if (selectedMonth.value == null) {
        // The challenge date is read as a number whose digits are in yyyyMMdd order.
        val date = LocalDate.parse(challengeDate.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
        selectedMonth.value = YearMonth.of(date.year, date.month)
      }
      val history = withContext(Dispatchers.Default) { CalendarChallengeHistoriesCoroutine(this@run).build() }
      activity.dateAdapter.submitList(history)
    }
    scope.cancel()
  }
}
