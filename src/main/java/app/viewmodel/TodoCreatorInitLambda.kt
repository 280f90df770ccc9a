package app.viewmodel

import app.main.SharedPreferencesHolder
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class TodoCreatorInitLambda(private val viewModel: TodoEditViewModel, private val startDate: Long) : () -> Unit {


    override operator fun invoke() {

        // Yields "" if the preferences cannot be read or the stored value is null, because the !!
        // throw is caught here too.
        val latestHighlighterColor = try {
            SharedPreferencesHolder.sharedPreferences.getString(
                "LATEST_HIGHLIGHTER_COLOR",
                ""
            )!!
        } catch (e: Exception) {
            ""
        }

        // startDate must be an eight-digit yyyyMMdd number; this parse is not caught, so bad input
        // throws DateTimeParseException.
        val parsedDate =
            LocalDate.parse(
                this.startDate.toString(),
                DateTimeFormatter.ofPattern("yyyyMMdd")
            )

        viewModel.dateLiveData.postValue(parsedDate)
        viewModel.queryLiveData.postValue(latestHighlighterColor)
    }
}
