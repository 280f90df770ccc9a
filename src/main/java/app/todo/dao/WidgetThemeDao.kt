/*
 * Declares a suspend insert that returns a Long, and a colour list that callers observe as
 * LiveData.
 */
package app.todo.dao

import androidx.lifecycle.LiveData
import com.garnetix.app.android.highlighttodo.db.WidgetTheme

interface WidgetThemeDao {
    suspend fun insert(theme: WidgetTheme): Long

    fun getColors(): LiveData<List<String>>
}
