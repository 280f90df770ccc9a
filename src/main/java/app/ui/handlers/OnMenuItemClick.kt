/*
 * Maps a challenge row's popup-menu choice onto a MainActivity action: it launches the editor,
 * raises one of two yes/no alerts whose bundle carries the action code and the object it concerns,
 * or shows the comment in a plain message dialog. The handled branches change no data; they only
 * hand an intent or bundle to the activity.
 */
package app.ui.handlers

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.main.AppUtils
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.db.Event

/**
 * Row menu of a challenge: edit, give up this day (alert 6515), delete the whole challenge
 * (alert 2323) or read the comment. The alerts are answered in MainActivity.onPosClicked.
 */
class OnMenuItemClick(private val activity: MainActivity, private val event: Event) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit -> activity.launchActivity(
                Intent(activity, ChallengeEditorActivity::class.java).putExtra("EVENT", event)
            )
            R.id.menu_give_up -> activity.showAlertDialog(Bundle().apply {
                putInt("ACTION", 6515)
                putString("MESSAGE", activity.getString(R.string.main_challenge_give_up_msg))
                putParcelable("EVENT", event)
            })
            R.id.menu_delete -> activity.showAlertDialog(Bundle().apply {
                putInt("ACTION", 2323)
                putString("MESSAGE", activity.getString(R.string.main_challenge_delete_msg))
                putParcelable("CHALLENGE", event.todo)
            })
            R.id.menu_comment -> activity.showConfirmDialog(AppUtils.createMessageBundle(event.todoOne.comment))
            else -> return false
        }
        // Handled ids report the click as consumed; unknown ids already returned false above.
        return true
    }
}
