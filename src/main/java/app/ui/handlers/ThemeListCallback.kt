/*
 * Receives a list of widget themes and submits it unchanged to the list adapter held by
 * WidgetThemeSelectorActivity.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity
import com.garnetix.app.android.highlighttodo.util.WidgetThemeSelector

class ThemeListCallback(private val activity: WidgetThemeSelectorActivity) : (List<WidgetThemeSelector>) -> Unit {

    override fun invoke(themeList: List<WidgetThemeSelector>) {
        activity.adapter.value.submitList(themeList)
    }

}
