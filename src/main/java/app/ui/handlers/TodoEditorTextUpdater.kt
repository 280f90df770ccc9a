/*
 * Shows the given comment in the editor's comment view; null displays empty text.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity

internal class TodoEditorTextUpdater(private val activity: TodoEditorActivity) :
    (String?) -> Unit {
    override fun invoke(text: String?) {
        activity.binding.tvComment.text = text
    }
}
