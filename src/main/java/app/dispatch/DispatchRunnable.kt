/*
 * Runnable that resumes the stored continuation with Unit right on the running thread, using
 * handlerContext as the dispatcher it treats as current, so no second dispatch happens.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
class DispatchRunnable(continuation: CancellableContinuationImpl<Unit>, private val handlerContext: HandlerContext) : Runnable {
    private val continuation: CancellableContinuation<Unit> = continuation

    override fun run() {
        with(continuation) {
            handlerContext.resumeUndispatched(Unit)
        }
    }
}
