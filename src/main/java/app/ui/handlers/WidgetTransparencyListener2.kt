/*
 * Writes the transparency seek bar's progress into the widget settings view model on every change.
 */
package app.ui.handlers

import android.widget.SeekBar
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class WidgetTransparencyListener2 (
    private val activity: WidgetSettingActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(transparencySeekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser is ignored, so progress set from code is written back too.
        activity.viewModel.items.value.value = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
