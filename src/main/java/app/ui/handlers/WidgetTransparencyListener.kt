/*
 * Writes every seek bar progress value into viewModel.selected.value.value, whether or not the
 * change came from the user; the start and stop touch callbacks do nothing.
 */
package app.ui.handlers

import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class WidgetTransparencyListener(
    private val activity: WidgetSettingActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(transparencySeekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.viewModel.selected.value.value = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
