/*
 * Posts the full list of widget theme selectors: one per theme colour, followed by fixed black and
 * white entries, each selected only if it equals the theme being saved.
 */
package app.viewmodel

import com.garnetix.app.android.highlighttodo.util.WidgetThemeSelector

class InitWidgetThemeSelectorsCoroutine(private val viewModel: WidgetThemeViewModel, private val defaultTheme: String?, private val themeColors: List<String>, private val selectedThemes: List<String>) {

    fun run() {
        // Falls back to defaultTheme and throws if both are null.
        val savingTheme = (viewModel.saving.value ?: defaultTheme)!!
        val themeSelectors = listOf(
            WidgetThemeSelector("#000000", "#000000" == savingTheme, true),
            WidgetThemeSelector("#FFFFFF", "#FFFFFF" == savingTheme, true)
        )
        val status = themeColors.map { theme ->
            WidgetThemeSelector(theme, theme == savingTheme, selectedThemes.contains(theme))
        }
        viewModel.status.postValue(status + themeSelectors)
    }
}
