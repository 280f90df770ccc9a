package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity

class TodoCreatorListUpdater(private val activity: TodoCreatorActivity) : (List<Any>) -> Unit{
    override fun invoke(list: List<Any>) {
        // Validation runs in the commit callback, after the adapter has applied the new list.
        activity.subAdapter.submitList(list) {
            activity.inputValidation()
        }
    }
}
