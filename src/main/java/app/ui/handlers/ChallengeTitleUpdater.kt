/*
 * When invoked as a function, puts the given title into the challenge editor's comment text field.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity

class ChallengeTitleUpdater (
    private val activity: ChallengeEditorActivity
) : ((String) -> Unit) {
    override fun invoke(title: String) {
        activity.binding.tvComment.setText(title)
    }
}
