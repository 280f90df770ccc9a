package widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

internal class UpdateDateWork(
	private val prefsEditor: MutablePreferences,
	private val widgetId: Int,
	private val instanceId: Int,
	private val dateKey: Long,
) {
	/**
	 * 선택된 날짜를 저장하고, 접힌 할일 ID 목록을 초기화합니다.
	 */
	fun invoke() {
		// Both keys combine widgetId and instanceId, so each instance keeps its own date and fold
		// set. Writing a date always resets the fold set.
		prefsEditor[longPreferencesKey("${widgetId}_WIDGET_DATE$instanceId")] = dateKey
		prefsEditor[stringSetPreferencesKey("${widgetId}_FOLDED_TODO_ID_SET$instanceId")] = emptySet()
	}
}
