package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.db.repository.EventRepository
import app.db.repository.UpdateTodoOne
import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeHistory
import com.garnetix.app.android.highlighttodo.widget.AppWidgetWorker
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChallengeHistoryActivityViewModel(application: Application) : ViewModel() {
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChallengeHistoryActivityViewModel(application) as T
        }
    }

    private val repository: EventRepository = EventRepository(application)

    val monthKey: MutableLiveData<Long> by lazy {
        MutableLiveData<Long>()
    }
    val selectedMonth: MutableLiveData<YearMonth> by lazy {
        MutableLiveData<YearMonth>()
    }
    /**
     * Each new monthKey swaps in a fresh DAO observation and drops the old one. Nothing is emitted
     * until monthKey has a value and the LiveData is observed.
     */
    val challengeHistories: LiveData<List<ChallengeHistory>> =
        monthKey.switchMap { repository.eventDao.observeTodoOneSummaries(it) }

    /**
     * Only 1 and -1 move the month; any other amount does nothing. selectedMonth must already hold
     * a value, or the !! throws.
     */
    fun shiftMonth(amount: Int) {
        when (amount) {
            1 -> selectedMonth.value = selectedMonth.value!!.plusMonths(1)
            -1 -> selectedMonth.value = selectedMonth.value!!.minusMonths(1)
        }
    }

    suspend fun updateWidget(
        activity: ChallengeHistoryActivity, todoOneId: Long, date: Long, state: Boolean
    ) {
        // The repository write finishes on the IO dispatcher before the worker is enqueued, so the
        // refresh is only queued after the new state is stored.
        withContext(Dispatchers.IO) { UpdateTodoOne(repository, todoOneId, state)() }
        WorkManager.getInstance(activity).enqueue(
                OneTimeWorkRequestBuilder<AppWidgetWorker>()
                    .setInputData(
                        workDataOf("WIDGET_WORKER_ACTION" to 3247,
                            "WIDGET_DATE" to date)
                    ).build())
    }
}
