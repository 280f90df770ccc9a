package app.ui.handlers

import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubEvent

class TodoCreatorClickListener(
  private val activity: TodoCreatorActivity, private val action: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> {
        activity.binding.etTodo.requestFocus()
        activity.confirmCancel()
      }
      else -> {
        val bundle = Bundle().apply {
          // The new Sub gets the current count of sub events, or 0 when the list is null; three
          // existing ones give Sub(3).
          putParcelable("SUB_EVENT", SubEvent(Sub(activity.viewModel.subEventsLiveData.value?.size ?: 0)))
        }
        activity.showMessageDialog(bundle)
        activity.binding.etTodo.requestFocus()
      }
    }
  }
}
