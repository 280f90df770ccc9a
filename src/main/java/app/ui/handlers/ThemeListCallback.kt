package app.ui.handlers

import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity

/**
 * Each theme list passed in replaces the adapter's list.
 */
class ThemeListCallback(private val activity: WidgetThemeSelectorActivity) : (List<WidgetTheme>) -> Unit {

    override fun invoke(themeList: List<WidgetTheme>) {
        activity.adapter.value.submitList(themeList)
    }

}
