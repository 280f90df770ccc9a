/*
 * Dispatches clicks from many screens and dialogs through one listener class, where the integer
 * kind picks a branch and target is cast to the type that branch expects. Most branches either
 * close the screen or dialog, pass the dialog's own arguments to its listener and then dismiss, or
 * change a view model. Two branches start work in a lifecycleScope coroutine. Two branches check
 * typed text first, and on bad input show a message and leave the screen open instead of
 * finishing. Activity branches report problems through showConfirmDialog with the text under the
 * "MESSAGE" key.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.CalendarActivity
import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import com.garnetix.app.android.highlighttodo.activity.LockSettingActivity
import com.garnetix.app.android.highlighttodo.activity.LoginActivity
import com.garnetix.app.android.highlighttodo.activity.PasswordSettingActivity
import com.garnetix.app.android.highlighttodo.activity.QuestionActivity
import com.garnetix.app.android.highlighttodo.activity.RestoreActivity
import com.garnetix.app.android.highlighttodo.activity.ScreenPasswordSettingActivity
import com.garnetix.app.android.highlighttodo.activity.SearchActivity
import com.garnetix.app.android.highlighttodo.activity.TermsOfUseActivity
import com.garnetix.app.android.highlighttodo.activity.UnlinkActivity
import dialog.ActionDialogFragment
import dialog.HighlighterEditorDialog
import dialog.saveHighlighterLabel
import dialog.HighlighterSelectorDialog
import dialog.MessageDialog
import dialog.MonthSelectorDialog
import dialog.RewardAdDialogFragment
import dialog.SubEditorDialog
import dialog.TaskOrderSelectorDialog
import kotlinx.coroutines.launch

/**
 * The kind passed to the constructor must match the type of target, because each branch casts with
 * as, and a mismatch throws ClassCastException only when the click happens rather than when the
 * listener is built.
 */
class ActionClickListener(val target: Any, val kind: Int): View.OnClickListener {

    override fun onClick(view: View?) {

        // Kinds 0 to 16 each have a branch, and any other value falls to else, which treats target
        // as a TaskOrderSelectorDialog.
        when (kind) {
            0 -> {
                val activity = target as CalendarActivity
                run {
                    val offset = -1
                    // An offset of -1 moves the calendar back by one month.
                    activity.viewModel.shiftMonth(offset)
                }
            }
            1 -> {
                val activity = target as ChallengeHistoryActivity
                // The coroutine runs in the activity's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                activity.lifecycleScope.launch {
                    ChallengeHistoryRefreshCoroutine(activity).run(this)
                }
            }
            2 -> {
                val activity = target as LockSettingActivity
                run {
                    val intent = Intent(activity, ScreenPasswordSettingActivity::class.java)
                    // The password screen is started through the activity's resultLauncher so that
                    // LockSettingActivity receives its result.
                    activity.resultLauncher.launch(intent)
                }
            }
            3 -> {
                val activity = target as LoginActivity
                run {
                    activity.lifecycleScope.launch {
                        GoogleLoginCoroutine(activity).run()
                    }
                }
            }
            4 -> {
                val activity = target as PasswordSettingActivity
                run {
                    activity.finish()
                }
            }
            5 -> {
                val activity = target as QuestionActivity
                run {
                    activity.finish()
                }
            }
            6 -> {
                val activity = target as RestoreActivity
                run {
                    activity.finish()
                }
            }
            7 -> {
                val activity = target as SearchActivity
                with (activity.viewModel) {
                    // The !! throws if searchFilter holds no value yet; the keyword is cleared on
                    // the existing filter object and that object is then assigned back to
                    // searchFilter.value.
                    val filter = searchFilter.value!!
                    filter.keyword = ""
                    searchFilter.value = filter
                }
            }
            8 -> {
                val activity = target as TermsOfUseActivity
                run {
                    activity.finish()
                }
            }
            9 -> {
                val activity = target as UnlinkActivity
                run {
                    val value = activity.binding
                    val input = value.inputField.text.toString()
                    // Blank input is checked before length, so six spaces get the empty-password
                    // message; length counts characters, so any six non-blank characters pass this
                    // check.
                    if (input.isBlank()) {
                        val message = activity.getString(R.string.pw_is_empty_msg)
                        activity.showConfirmDialog(Bundle().apply { putString("MESSAGE", message) })
                        return
                    }
                    if (input.length != 6) {
                        val message = activity.getString(R.string.pw_is_need_6digits_msg)
                        activity.showConfirmDialog(Bundle().apply { putString("MESSAGE", message) })
                        return
                    }
                    val message = activity.getString(R.string.unlink_msg)
                    val data = Bundle().apply {
                        // The typed password goes into the same bundle as the ACTION code, so
                        // whichever handler receives this dialog's result can read it.
                        putInt("ACTION", 3234)
                        putString("MESSAGE", message)
                        putString("PASSWORD", input)
                    }
                    activity.showAlertDialog(data)
                }
            }
            10 -> {
                val dialog = target as ActionDialogFragment
                run {
                    val listener = dialog.listener
                    // The listener is called with the dialog's own arguments before dismiss, so it
                    // sees the same bundle the dialog was opened with.
                    listener.onNegClicked(dialog.requireArguments())
                    dialog.dismiss()
                }
            }
            11 -> {
                val dialog = target as MessageDialog
                run {
                    dialog.listener.onMessageResult(dialog.requireArguments())
                    dialog.dismiss()
                }
            }
            12 -> {
                val dialog = target as HighlighterEditorDialog
                run {
                    val input = dialog.binding.etHighlighterName.text.toString().trim()
                    // The name is trimmed first, so " Work " against a current name "Work" counts
                    // as unchanged and the dialog just closes.
                    if (input.isBlank() || input == dialog.highlighter.name) {
                        dialog.dismiss()
                    } else if (input.startsWith("#") && input != dialog.highlighter.color) {
                        // The host activity must be a DialogHostActivity, or this cast throws.
                        val activity = dialog.requireActivity() as DialogHostActivity
                        val message = dialog.getString(R.string.highlighter_name_is_disabled_msg)
                        activity.showConfirmDialog(Bundle().apply{ putString("MESSAGE", message) })
                        // Focus returns to the name field and the dialog stays open so the name
                        // can be changed.
                        dialog.binding.etHighlighterName.requestFocus()
                    } else {
                        val listener = dialog.listener
                        // If the listener is null, no update is sent, but the dialog is still
                        // dismissed.
                        listener?.onHighlighterUpdate(dialog.highlighter, input)
                        dialog.dismiss()
                    }
                }
            }
            13 -> {
                val dialog = target as HighlighterSelectorDialog
                run {
                    dialog.lifecycleScope.launch {
                        // saveHighlighterLabel runs inside the dialog's lifecycleScope, so the
                        // work is cancelled if the dialog's lifecycle is destroyed first.
                        saveHighlighterLabel(dialog)
                    }
                }
            }
            14 -> {
                val dialog = target as MonthSelectorDialog
                val offset = -1
                // This does the same month step back as kind 0, but on the dialog's own view
                // model.
                dialog.viewModel.shiftMonth(offset)
            }
            15 -> {
                val dialog = target as RewardAdDialogFragment
                run {
                    val listener = dialog.listener
                    listener.onRewardAccepted(dialog.requireArguments())
                    dialog.dismiss()
                }
            }
            16 -> {
                val dialog = target as SubEditorDialog
                run {
                    val input = dialog.binding.inputField.text.toString().trim()
                    // There is no blank check here: an empty input differs from a non-empty name
                    // and is submitted as the new name.
                    if (input != dialog.subEvent.sub.name) {
                        val listener = dialog.listener
                        // The listener gets a new SubEvent built by copy, with a copied sub whose
                        // name is the trimmed input, and dialog.subEvent itself is left as it was.
                        listener?.onSubmit(dialog.subEvent.copy(sub = dialog.subEvent.sub.copy(name = input)))
                    }
                    dialog.dismiss()
                }
            }
            else -> {
                // The else branch only closes the dialog.
                val dialog = target as TaskOrderSelectorDialog
                run {
                    dialog.dismiss()
                }
            }
        }
    }
}
