package app.ui.handlers

import android.content.Intent
import androidx.core.content.edit
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.format.DateTimeFormatter

suspend fun CreateTodoCoroutine(
    activity: TodoCreatorActivity,
    highlighter: FreeHighlighter
) {
    val todo = activity.binding.etTodo.text.trim().toString()
    activity.viewModel.saveTodo(activity, todo)

    // 今回選択したハイライターの色を保存する
    val string = highlighter.color
    // With commit = true the write finishes before the ad or result step runs.
    SharedPreferencesHolder.sharedPreferences.edit(commit = true) {
        putString("LATEST_HIGHLIGHTER_COLOR", string)
    }

    // 広告の表示はUIスレッドで行う
    withContext(Dispatchers.Main) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd?.show(activity)
        } else {
            val data = Intent()
            // The cast throws if dateLiveData is empty. The yyyyMMdd digits are sent as a Long
            // with result code 3249, so larger values mean later days.
            val date = activity.viewModel.dateLiveData.value as LocalDate
            val str = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
            data.putExtra("START_DATE", str.toLong())
            activity.setResult(3249, data)
            activity.finish()
        }
    }
}
