/*
 * Handles the full-screen ad shown when leaving the to-do editor. Showing it opens a loading
 * dialog. Dismissal saves the ad time, returns the editor's date with result code 8213, closes the
 * dialog and finishes. A show failure returns the same result and finishes, without saving a time.
 */
package app.ui.handlers

import android.content.Intent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import app.main.SharedPreferencesHolder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class TodoFrontAdCallback(private val todoActivity: TodoEditorActivity, private val time: LocalDateTime): FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {

        super.onAdDismissedFullScreenContent()

        //save the ad time
        val timeLong = time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong()

        val sharedPreferences = SharedPreferencesHolder.sharedPreferences

        sharedPreferences.edit().also {

            // commit writes synchronously before the activity finishes.
            it.putLong("TODO_FRONT_AD_DATETIME", timeLong)

        }.commit()

        //return to the previous screen
        val intent = Intent()

        // The date becomes an eight-digit yyyyMMdd number. The !! throws if the view model has no
        // date.
        val date = todoActivity.viewModel.getDate().value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()

        intent.putExtra("START_DATE", date)

        todoActivity.setResult(8213, intent)

        // This closes the loading dialog opened in onAdShowedFullScreenContent.
        todoActivity.dismissLoadingDialog()

        todoActivity.finish()

    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        super.onAdFailedToShowFullScreenContent(adError)

        // The to-do is already updated, so the editor closes as when no ad was loaded; no ad time
        // is stored.
        todoActivity.setResult(8213, Intent().putExtra("START_DATE",
            todoActivity.viewModel.getDate().value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()))

        todoActivity.finish()

    }

    override fun onAdShowedFullScreenContent() {

        super.onAdShowedFullScreenContent()

        todoActivity.showLoadingDialog()

    }

}
