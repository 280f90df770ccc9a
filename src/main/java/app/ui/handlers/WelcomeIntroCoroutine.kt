/*
 * Runs first-launch setup behind a loading dialog: it sets the free highlighter on the IO
 * dispatcher and stores HAS_PALETTE_HIGHLIGHTER as false. It then opens the main screen, finishes
 * the welcome screen and cancels the calling scope.
 */
package app.ui.handlers

import android.content.Intent
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.activity.WelcomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.welcomeIntro(
    activity: WelcomeActivity
) {
    activity.showLoadingDialog()
    withContext(Dispatchers.IO){
        activity.viewModel.setFreeHighlighter()
    }
    val editor = SharedPreferencesHolder.sharedPreferences.edit()
    editor.putBoolean("HAS_PALETTE_HIGHLIGHTER", false)
    // commit writes synchronously, so the flag is stored before the next screen starts.
    editor.commit()
    activity.dismissLoadingDialog()
    activity.startActivity(Intent(activity, MainActivity::class.java))
    activity.finish()
    this.cancel()
}
