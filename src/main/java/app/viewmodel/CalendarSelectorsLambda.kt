/*
 * Builds the list of cells for a month calendar grid. It takes the month from the view model's
 * monthLiveData, which must already hold a value. It adds head padding so that day 1 falls under
 * the start weekday saved in preferences. Each day of the month becomes a cell with that day's
 * events and today/selected flags. Tail padding then brings the total to a multiple of 7.
 */
package app.viewmodel

import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.util.CalendarEventSelector
import com.garnetix.app.android.highlighttodo.util.CalendarTodoEvent
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class CalendarSelectorsLambda(
    private val viewModel: CalendarViewModel,
    private val todoEventsByDate: Map<Long, List<CalendarTodoEvent>>,
    private val selectedDate: LocalDate
) : () -> List<CalendarEventSelector> {

    override operator fun invoke(): List<CalendarEventSelector> {
        // DayOfWeek.value uses ISO numbering, from Monday = 1 through Sunday = 7, so the saved
        // START_DAY value and the Sunday default use the same scale.
        val firstDayOfMonth = viewModel.monthLiveData.value!!.atDay(1)
        val firstDayOfWeek = firstDayOfMonth.dayOfWeek.value

        val todayDate = LocalDate.now()
        // Falls back to Sunday if the preferences holder cannot be read, so building the grid
        // never fails on that.
        val startDay = try {
            SharedPreferencesHolder.sharedPreferences.getInt("START_DAY", DayOfWeek.SUNDAY.value)
        } catch (e: Exception) {
            DayOfWeek.SUNDAY.value
        }

        val monthDays = firstDayOfMonth.lengthOfMonth().let { lengthOfThisMonth ->
            (0 until lengthOfThisMonth).map { index ->
                val date = firstDayOfMonth.plusDays(index.toLong())
                // Events are keyed by the year, month and day digits joined as one Long, so the
                // map keys must be built the same way; a day with no key gets an empty list.
                val dateLong =
                    date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()

                CalendarEventSelector(
                    localDate = date,
                    events = todoEventsByDate.getOrDefault(dateLong, listOf()),
                    isToday = date == todayDate,
                    isSelected = date == selectedDate
                )
            }
        }

        // When day 1 already falls on the start weekday, no head cells are needed, so only the
        // tail is padded; a 28-day month gives remain 0 and no tail.
        return if (firstDayOfWeek == startDay) {
            // 若當月1號與開始週日同天的話，只補上月尾
            (firstDayOfMonth.lengthOfMonth() % 7).let { remain ->
                (if (remain == 0) 0 else (7 - remain))
            }.let { remainDaysCount ->
                monthDays + (0 until remainDaysCount).map {
                    CalendarEventSelector()
                }
            }

        } else {
            // 先補表頭 月頭處
            (firstDayOfWeek - startDay).let {
                // For example, day 1 on Wednesday (3) with a Sunday (7) start gives 3 - 7 = -4,
                // wrapped to 3 head cells.
                if (it < 0) it + 7 else it
            }.let { fillDaysCount ->
                (0 until fillDaysCount).map {
                    CalendarEventSelector()
                }
            }.let { headFillDays ->
                val bodyDays = headFillDays + monthDays
                // 再補表尾
                bodyDays.size.let { daysCount ->
                    (daysCount % 7).let { remain ->
                        (if (remain == 0) 0 else (7 - remain))
                    }
                }.let { tailFillDaysCount ->
                    val tailFillDays =
                        (0 until tailFillDaysCount).map {
                            CalendarEventSelector()
                        }
                    // Continuing the example for a 30-day month: 3 + 30 = 33 cells, 33 % 7 = 5, so
                    // 2 tail cells are added for 35 in total.
                    bodyDays + tailFillDays
                }
            }
        }
    }
}
