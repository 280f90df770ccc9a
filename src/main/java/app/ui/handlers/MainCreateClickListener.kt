package app.ui.handlers

import android.content.Intent
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.activity.SettingActivity
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import java.time.format.DateTimeFormatter

class MainCreateClickListener(private val activity: MainActivity, private val action: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> {
        val intent = Intent(activity, TodoCreatorActivity::class.java)
        // These flags bring an existing creator instance forward rather than always stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // The shown date goes out as a yyyyMMdd Long under START_DATE; the !! throws if no date is
        // set.
        val date = activity.viewModel.dateLiveData.value!!
          .format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
        intent.putExtra("START_DATE", date)
        activity.launchActivity(intent)
      }

      else -> {
        activity.startActivity(Intent(activity, SettingActivity::class.java))
      }
    }
  }
}
