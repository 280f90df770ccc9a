/*
 * Saves an edited challenge, stores the chosen highlighter color in shared preferences, and then,
 * on the main thread, either shows the loaded interstitial ad or closes the editor.
 */
package app.ui.handlers

import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun challengeUpdate(activity: ChallengeEditorActivity, highlighter: FreeHighlighter) {
    //（1）チャレンジを更新
    activity.viewModel.updateTodoAndUpdateWidget(
        activity,
        activity.event,
        activity.binding.etTodo.text.toString().trim(),
    )
    //（2）選択したハイライター色を保存
    val editor = SharedPreferencesHolder.sharedPreferences.edit()
    editor.putString("LATEST_HIGHLIGHTER_COLOR", highlighter.color)
    // commit writes synchronously, so this coroutine waits until the color is stored.
    editor.commit()
    //（3）広告表示
    withContext(Dispatchers.Main) {
        // With no ad loaded, the editor finishes at once.
        if (activity.interstitialAd != null) {
            activity.interstitialAd!!.show(activity)
        } else {
            activity.finish()
        }
    }
}
