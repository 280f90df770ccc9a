package app.ui.handlers

import android.content.Intent
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WidgetTodoCreateCoroutine(
    private val activity: WidgetTodoCreatorActivity,
    private val highlighter: FreeHighlighter
) {
    suspend fun run() {
        activity.viewModel.saveTodo(activity, activity.binding.todoEdit.text.trim().toString())
        val color = highlighter.color
        val editor = SharedPreferencesHolder.sharedPreferences.edit()
        editor.putString("LATEST_HIGHLIGHTER_COLOR", color)
        // commit writes synchronously, so the color is stored before the ad or result step runs.
        editor.commit()
        withContext(Dispatchers.Main) {
            WidgetInterstitialCoroutine(activity).run()
        }
    }

    private class WidgetInterstitialCoroutine(private val activity: WidgetTodoCreatorActivity) {
        suspend fun run() {
            val interstitialAd = activity.interstitialAd
            if (interstitialAd != null) {
                interstitialAd.show(activity)
            } else {
                val intent = Intent()
                // dateLiveData must hold a value here, or the !! throws.
                val date = activity.viewModel.dateLiveData.value!!
                intent.putExtra(
                    "START_DATE",
                    date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
                )
                activity.apply {
                    setResult(3249, intent)
                    finish()
                }
            }
        }
    }
}
