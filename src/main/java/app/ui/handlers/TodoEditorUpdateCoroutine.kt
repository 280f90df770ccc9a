package app.ui.handlers

import android.content.Intent
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun todoEditorUpdateCoroutine(
    activity: TodoEditorActivity,
    freeHighlighter: FreeHighlighter
) {

    val event = activity.event
    val memo = activity.binding.etTodo.text.trim().toString()
    activity.viewModel.updateTodo(activity, event, memo)

    val colorName = freeHighlighter.color

    with(SharedPreferencesHolder.sharedPreferences.edit()) {
        putString("LATEST_HIGHLIGHTER_COLOR", colorName)
        // commit writes synchronously, so the color is stored before the main-thread step runs.
        commit()
    }

    withContext(Dispatchers.Main) {

        if (activity.interstitialAd != null) {
            // When an ad is shown, this method neither sets a result nor finishes the activity.
            activity.interstitialAd!!.show(activity)
        } else {
            // The date goes out as its yyyyMMdd digits read as one Long, with month and day
            // zero-padded to two digits.
            val intent = Intent().apply {
                putExtra(
                    "START_DATE",
                    activity.viewModel.getDate().value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                        .toLong()
                )
            }
            activity.setResult(8213, intent)
            activity.finish()
        }
    }

}
