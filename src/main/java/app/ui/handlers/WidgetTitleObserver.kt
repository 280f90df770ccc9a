/*
 * Copies each emitted title, null included, into the creator's comment text view.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity

class WidgetTitleObserver(
    private val activity: WidgetTodoCreatorActivity
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        activity.binding.commentText.text = value
    }
}
