package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import app.main.AppUtils
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import com.garnetix.app.android.highlighttodo.db.Event
import dialog.MoveDateSelectorDialog

/**
 * Row menu of a todo: edit, move to another date, delete (alert 3232, answered in
 * MainActivity.onPosClicked) or read its comment.
 */
class TodoMenuItemClick(private val activity: MainActivity, private val event: Event) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit -> activity.launchActivity(
                Intent(activity, TodoEditorActivity::class.java).putExtra("EVENT", event)
            )
            R.id.menu_move -> {
                // The dialog is assigned to the activity's field before it is shown, so that field
                // refers to the dialog on screen.
                activity.moveDateSelectorDialog = MoveDateSelectorDialog().apply {
                    arguments = bundleOf("TODO_ID" to event.todoOne.id, "START_DATE" to event.todoOne.dateL)
                }
                activity.moveDateSelectorDialog.show(activity.supportFragmentManager, "MoveDateSelectorDialog")
            }
            R.id.menu_delete -> activity.showAlertDialog(Bundle().apply {
                putInt("ACTION", 3232)
                putString("MESSAGE", activity.getString(R.string.main_todo_delete_msg))
                putParcelable("TODO", event.todo)
                putLong("EVENT_DATE", event.todoOne.dateL)
            })
            R.id.menu_comment -> activity.showConfirmDialog(AppUtils.createMessageBundle(event.todoOne.comment))
            else -> return false
        }
        // Handled ids are reported as consumed; any other id already returned false above.
        return true
    }
}
