/*
 * run suspends on updateSub and passes null for both of its arguments.
 */
package widget

import android.content.Context

class WidgetSubUpdateContinuation(
    private val context: Context?,
    private val result: Any?,
    private val state: Int,
) {
    suspend fun run() {
        updateSub(null, null)
    }
}
