/*
 * Emits an empty list into the supplied LiveData scope on request.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope

class LabelsFlowEmitter(private val scope: LiveDataScope<Any>) {
    suspend fun emitLabels() {
        val value = emptyList<Any>()
        scope.emit(value)
    }
}
