/*
 * Holds updateSetting's context, state, savedInt and label between suspensions. When resumed, it
 * calls updateSetting again with null arguments and passes itself as the continuation.
 */
package widget

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateSettingContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var context: Context? = null
    var state: Any? = null
    var savedInt: Int = 0
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        // Store the result and flag the resumption before re-entering updateSetting.
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. 1 becomes
        // -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return updateSetting(
            null,
            null,
            this
        )
    }
}
