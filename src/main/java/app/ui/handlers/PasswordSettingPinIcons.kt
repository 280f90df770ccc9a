/*
 * Shows a PIN entry of up to four digits in four indicator icons and, once four are entered, runs
 * a set-and-confirm flow. The first complete entry is saved in savedSelection and the input is
 * cleared. The second entry is compared with the saved one: a match launches the password result
 * coroutine, while a mismatch shows a failure message, vibrates, and after 300 ms clears both
 * entries so the flow starts over.
 */
package app.ui.handlers

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ScreenPasswordSettingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PasswordSettingPinIcons(
    private val activity: ScreenPasswordSettingActivity
) : (IntArray) -> Unit {

    override fun invoke(selection: IntArray) {
        // The number of entered digits sets how many leading icons show a check. For example, two
        // digits check icons 1 and 2 and uncheck icons 3 and 4. Counts above four match no branch
        // and change nothing.
        when (selection.count()) {
            0 -> {
                    activity.binding.pinIcon1.setImageResource(R.drawable.ic_unchecked_24dp)
                    activity.binding.pinIcon2.setImageResource(R.drawable.ic_unchecked_24dp)
                    activity.binding.pinIcon3.setImageResource(R.drawable.ic_unchecked_24dp)
                    activity.binding.pinIcon4.setImageResource(R.drawable.ic_unchecked_24dp)
            }
            1 -> {
                activity.binding.pinIcon1.setImageResource(R.drawable.ic_check)
                activity.binding.pinIcon2.setImageResource(R.drawable.ic_unchecked_24dp)
                activity.binding.pinIcon3.setImageResource(R.drawable.ic_unchecked_24dp)
                activity.binding.pinIcon4.setImageResource(R.drawable.ic_unchecked_24dp)
            }
            2-> {
                activity.binding.pinIcon1.setImageResource(R.drawable.ic_check)
                activity.binding.pinIcon2.setImageResource(R.drawable.ic_check)
                activity.binding.pinIcon3.setImageResource(R.drawable.ic_unchecked_24dp)
                activity.binding.pinIcon4.setImageResource(R.drawable.ic_unchecked_24dp)
            }
            3-> {
                activity.binding.pinIcon1.setImageResource(R.drawable.ic_check)
                activity.binding.pinIcon2.setImageResource(R.drawable.ic_check)
                activity.binding.pinIcon3.setImageResource(R.drawable.ic_check)
                activity.binding.pinIcon4.setImageResource(R.drawable.ic_unchecked_24dp)
            }
            4 -> {
                // The vibrator service is fetched here but used only on the mismatch path.
                activity.getSystemService(Vibrator::class.java).also{
                    activity.binding.pinIcon1.setImageResource(R.drawable.ic_check)
                    activity.binding.pinIcon2.setImageResource(R.drawable.ic_check)
                    activity.binding.pinIcon3.setImageResource(R.drawable.ic_check)
                    activity.binding.pinIcon4.setImageResource(R.drawable.ic_check)
                    // savedSelection must already hold an array, where an empty one means no first
                    // entry yet; a null value makes !! throw.
                    val priorSelected = activity.viewModel.savedSelection.value!!
                    if (priorSelected.isEmpty()) {
                        // First entry: remember it and clear the input for confirmation
                        activity.viewModel.savedSelection.value = selection
                        activity.viewModel.selection.value = IntArray(0)
                    } else {
                        // contentEquals compares the digits one by one, because == on IntArray
                        // compares references only.
                        when (priorSelected.contentEquals(selection)) {
                            true -> activity.lifecycleScope.launch{
                                ScreenPasswordResultCoroutine(selection, activity).run()
                            }
                            false -> activity.lifecycleScope.launch{
                                activity.binding.guideText.text = activity.getString(R.string.screen_password_check_failure_guide)
                                it.vibrate(VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE))
                                // The 300 ms wait matches the vibration length before both entries
                                // are cleared; the failure guide text is left as set.
                                delay(300L)
                                activity.viewModel.savedSelection.value = IntArray(0)
                                activity.viewModel.selection.value = IntArray(0)
                            }
                        }
                    }
                }
            }
        }
    }
}
