package app.ui.handlers

import android.os.Bundle
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity

class CopyDateCoroutine(private val activity: CopyDateSelectorActivity) {
    suspend fun run() {
        activity.showLoadingDialog()
        val todoIds = activity.todoIds
        // The loading dialog stays up until scheduleWidgetUpdate returns.
        activity.viewModel.scheduleWidgetUpdate(activity, todoIds)
        activity.dismissLoadingDialog()
        val message = activity.getString(R.string.todo_copy_is_success_msg)
        val bundle = Bundle().apply {
            // ACTION 7771 goes to the confirm dialog along with the success message.
            putInt("ACTION", 7771)
            putString("MESSAGE", message)
        }
        activity.showConfirmDialog(bundle)
    }
}
