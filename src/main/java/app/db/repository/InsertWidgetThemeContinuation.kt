/*
 * Inserts the stored WidgetTheme through the holder's dao on invoke, so that dao must be assigned
 * first.
 */
package app.db.repository

import com.garnetix.app.android.highlighttodo.db.WidgetTheme

class InsertWidgetThemeContinuation(
        private val holder: WidgetRepositoryHolder,
        private val theme: WidgetTheme) {
    suspend operator fun invoke() = holder.dao.insert(theme)
}
