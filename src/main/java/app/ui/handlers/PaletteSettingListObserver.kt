/*
 * Passes every observed list unchanged to the palette setting screen's adapter through submitList.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity

class PaletteSettingListObserver(private val activity: PaletteSettingActivity) : (List<*>) -> Unit {
    override fun invoke(value: List<*>) {
        activity.adapter.value.submitList(value)
    }
}
