/*
 * Holds the state for picking days inside a challenge period and publishes it to the UI through
 * LiveData. init delegates to ChallengeInitLambda, which sets challengePeriod, adds to
 * selectedDates, posts the month and the weekday row, and then calls loadMonth. challengePeriod
 * must be set before getPeriodDates or loadMonth runs. loadMonth rebuilds the date grid for one
 * month with head padding only, and moveMonth steps the displayed month and reloads it.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.AppUtils
import app.main.ChainedDayComparator
import app.main.SharedPreferencesHolder
import app.main.ThresholdDayComparator
import com.garnetix.app.android.highlighttodo.util.ChallengeDateSelector
import com.garnetix.app.android.highlighttodo.util.ChallengeDaySelector
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class ChallengeDateViewModel(
    application: Application
) : ViewModel() {

    /**
     * Reading this before init has set it throws UninitializedPropertyAccessException.
     */
    lateinit var challengePeriod: Pair<LocalDate, LocalDate>

    /**
     * Days the user has picked. loadMonth reads it to set isSelected, and ChallengeInitLambda adds
     * to it without clearing it first.
     */
    val selectedDates = HashSet<LocalDate>()

    val dateSelectors: MutableLiveData<List<ChallengeDateSelector>> by lazy {
        MutableLiveData<List<ChallengeDateSelector>>()
    }

    val daySelectors: MutableLiveData<List<ChallengeDaySelector>> by lazy {
        MutableLiveData<List<ChallengeDaySelector>>()
    }

    val month by lazy {
        MutableLiveData<YearMonth>()
    }

    fun init(startDate: Long, dates: LongArray) = ChallengeInitLambda(startDate, this, dates)()

    /**
     * Walks forward one day at a time from the period start, stopping once a date is no longer
     * before the end, so both ends are included; if the end is before the start, only the start
     * date is returned.
     */
    fun getPeriodDates() = HashSet<LocalDate>().apply {
        generateSequence(challengePeriod.first) { current ->
            if( current.isBefore(challengePeriod.second) ) current.plusDays(1) else null
        }.forEach {
            this.add(it)
        }
    }

    fun loadMonth(month: YearMonth) {
        val firstDay = month.atDay(1)
        // 今日日期
        val todayDate = LocalDate.now()
        // 限定日期
        val periodDates = getPeriodDates()
        // 以設定的開始星期但為起點
        val startDay = try {
            SharedPreferencesHolder.sharedPreferences.getInt(
                "START_DAY", DayOfWeek.SUNDAY.value)
        } catch (e: Exception){
            DayOfWeek.SUNDAY.value
        }
        // The weekday list is sorted with the comparator chain built from startDay, and the first
        // entry's ISO number is used as the grid's leading column.
        val startWeek = AppUtils.WeekDays.DAYS.sortedWith(
            ChainedDayComparator(ThresholdDayComparator(startDay))
        ).first().value

        // 本月天數
        val monthDays = (0 until firstDay.lengthOfMonth()).map { index ->
            // 當月日期
            val date = firstDay.plusDays(index.toLong())
            // Days outside the challenge period are still shown but have isAvailable false.
            ChallengeDateSelector(
                localDate = date,
                isToday = date == todayDate,
                isStartDate = date == challengePeriod.first,
                isAvailable = periodDates.contains(date),
                isSelected = selectedDates.contains(date)
            )
        }
        // 計算日期表頭往前推到一周開始處的距離
        var headLength = firstDay.dayOfWeek.value - startWeek
        if( headLength < 0 ){
            headLength += 7
        }
        // 前方補白日期
        val headEmptyDays = (0 until headLength ).map {
            ChallengeDateSelector()
        }

        // 更新
        dateSelectors.postValue(headEmptyDays + monthDays)
    }

    /**
     * Only -1 and 1 change the month; any other shift does nothing. month must already hold a
     * value or the !! throws.
     */
    fun moveMonth(shift: Int) {

        when (shift) {
            -1 -> {
                month.value!!.minusMonths(1).let {
                    // month is posted asynchronously, so loadMonth is given the new month directly
                    // rather than reading it back.
                    month.postValue(it)
                    loadMonth(it)
                }
            }
            1 -> {
                month.value!!.plusMonths(1).let {
                    month.postValue(it)
                    loadMonth(it)
                }
            }
        }
    }

    class ChallengeDateViewModelFactory(
        private val application: Application
    ) :
        ViewModelProvider.Factory {

        /**
         * Builds a ChallengeDateViewModel from the held application whatever modelClass is passed;
         * the cast to T is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChallengeDateViewModel(application) as T
        }
    }
}
