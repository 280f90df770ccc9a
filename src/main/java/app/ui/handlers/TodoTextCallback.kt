/*
 * Puts each text it receives into tvComment, replacing what was there.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity

class TodoTextCallback(
    private val activity: TodoCreatorActivity
) : (String) -> Unit {

    override fun invoke(text: String) {
        activity.binding.tvComment.text = text
    }
}
