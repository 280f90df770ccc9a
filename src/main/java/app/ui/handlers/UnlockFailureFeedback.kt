package app.ui.handlers

import android.os.VibrationEffect
import android.os.Vibrator
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.LockActivity
import kotlinx.coroutines.delay

/**
 * The 300 ms delay matches the vibration length, so the entered pattern stays visible until the
 * buzz ends; play suspends, so it must run in a coroutine.
 */
internal class UnlockFailureFeedback(private val activity: LockActivity, private val vibrator: Vibrator) {

    /**
     * Shows the failure guide message, vibrates the device, then clears the entered pattern
     * after a short delay.
     */
    suspend fun play() {

        //show the guide message of failure
        activity.binding.guideText.text = activity.getString(R.string.unlock_failure_guide)

        //vibrate the device
        vibrator.vibrate(VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE))

        //wait before clearing the input
        delay(300L)

        //clear the entered pattern
        activity.viewModel.colors.value = intArrayOf()

    }

}
