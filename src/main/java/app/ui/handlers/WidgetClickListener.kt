package app.ui.handlers

import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubEvent

class WidgetClickListener(
    activity: WidgetTodoCreatorActivity, private val WHAT_TO_DO: Int
) : View.OnClickListener {

    private val activity: WidgetTodoCreatorActivity = activity

    override fun onClick(view: View?) {
        when (WHAT_TO_DO) {
            0 -> {
                activity.binding.root.requestFocus()
                activity.confirmDiscard()
            }

            else -> {run {
                val bundle = Bundle()
                // LiveData.value returns the most recently set list, or null if nothing has been
                // set yet.
                val list = activity.viewModel.subEventsLiveData.value
                // A missing sub list counts as empty, so Sub gets 0. With 3 subs it gets 3.
                val size = if (list == null) 0 else list.size
                bundle.putParcelable("SUB_EVENT", SubEvent(Sub(size)))
                activity.showSubEditorDialog(bundle)
                activity.binding.root.requestFocus()
            }}
        }
    }
}
