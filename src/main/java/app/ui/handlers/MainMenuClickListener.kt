/*
 * Click handler for the main screen's menu buttons: action 0 opens the calendar at the date
 * currently shown, and any other action opens palette settings.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.CalendarActivity
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity
import java.time.format.DateTimeFormatter

class MainMenuClickListener(
  private val activity: MainActivity, private val action: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> {
        val intent = Intent(activity, CalendarActivity::class.java)
        // Same yyyyMMdd Long under START_DATE as the create button uses, so both screens receive
        // the date in one format.
        val date = activity.viewModel.dateLiveData.value!!.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        intent.putExtra("START_DATE", date)
        // Goes through the activity's launchActivity, while the palette branch calls startActivity
        // directly.
        activity.launchActivity(intent)
      }

      else -> {
        val intent = Intent(activity, PaletteSettingActivity::class.java)
        // These flags bring an existing palette screen forward instead of always adding a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
      }
    }
  }
}
