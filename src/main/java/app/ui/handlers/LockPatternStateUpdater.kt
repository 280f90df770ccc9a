/*
 * Updates the four-dot unlock screen as digits are entered, and checks the pattern once four are
 * in. The dot images follow the array's length: one checked dot per entered digit. At four digits,
 * the digits are joined and compared with the saved "SCREEN_PASSWORD" string. A match launches the
 * finish coroutine. A mismatch launches UnlockFailureFeedback, which later resets the view model's
 * colors to an empty array.
 */
package app.ui.handlers

import android.os.Vibrator
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.LockActivity
import com.garnetix.app.android.highlighttodo.util.MasterPreference
import kotlinx.coroutines.launch

internal class LockPatternStateUpdater(private val lockActivity: LockActivity): (IntArray) -> Unit {

    override operator fun invoke(receiver: IntArray) {

        val unChecked = R.drawable.ic_unchecked_24dp
        val checked = R.drawable.ic_check

        val length = receiver.size

        // Lengths above four match no branch, so the screen is left unchanged.
        when (length) {

            //no dot is entered
            0 -> {

                lockActivity.binding.apply {

                    // The guide text is reset on every length below four, which replaces the
                    // failure message once the user starts entering again.
                    guideText.text = lockActivity.getString(R.string.unlock_guide)

                    dot1.setImageResource(unChecked)

                    dot2.setImageResource(unChecked)

                    dot3.setImageResource(unChecked)

                    dot4.setImageResource(unChecked)

                }

            }

            //one dot is entered
            1 -> {

                lockActivity.binding.apply {

                    guideText.text = lockActivity.getString(R.string.unlock_guide)

                    dot1.setImageResource(checked)

                    dot2.setImageResource(unChecked)

                    dot3.setImageResource(unChecked)

                    dot4.setImageResource(unChecked)

                }

            }

            //two dots are entered
            2 -> {

                lockActivity.binding.apply {

                    guideText.text = lockActivity.getString(R.string.unlock_guide)

                    dot1.setImageResource(checked)

                    dot2.setImageResource(checked)

                    dot3.setImageResource(unChecked)

                    dot4.setImageResource(unChecked)

                }

            }

            //three dots are entered
            3 -> {

                lockActivity.binding.apply {

                    guideText.text = lockActivity.getString(R.string.unlock_guide)

                    dot1.setImageResource(checked)

                    dot2.setImageResource(checked)

                    dot3.setImageResource(checked)

                    dot4.setImageResource(unChecked)

                }

            }

            //all four dots are entered
            4 -> {

                // The vibrator is fetched before the comparison so it can be handed to the failure
                // feedback.
                val vibrator = lockActivity.getSystemService(Vibrator::class.java)

                lockActivity.binding.apply {

                    dot1.setImageResource(checked)

                    dot2.setImageResource(checked)

                    dot3.setImageResource(checked)

                    dot4.setImageResource(checked)

                }

                //read the saved pattern
                var pattern = ""

                try {

                    // Any error while reading, such as a non-string value under the key, leaves
                    // pattern empty, and no four-digit input can then match.
                    pattern = MasterPreference.masterPref.getString("SCREEN_PASSWORD", "")!!

                } catch(e: Exception) {

                    //do nothing

                }

                //compare the input pattern with the user's pattern
                if (pattern.contentEquals(receiver.joinToString(""))) {

                    //the pattern matches
                    lockActivity.lifecycleScope.launch {

                        // Work is started in lifecycleScope, so it is cancelled if the activity is
                        // destroyed.
                        lockFinishCoroutine(lockActivity)

                    }

                } else {

                    //show the failure feedback
                    lockActivity.lifecycleScope.launch {

                        UnlockFailureFeedback(lockActivity, vibrator).play()

                    }

                }

            }

        }

    }

}
