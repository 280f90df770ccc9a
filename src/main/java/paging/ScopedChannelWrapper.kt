/*
 * Joins a scope and a channel: sends are forwarded to channel, and the coroutine context comes
 * from scope. V suspends until the scope's Job completes, then runs onCompletion.
 */
package paging

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.suspendCancellableCoroutine

class ScopedChannelWrapper<T>(
    val scope: CoroutineScope,
    val channel: Channel<T>
) : m2.x1_2<T>, SendChannel<T> by channel, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * onCompletion runs in finally, so it also runs when the wait is cancelled or fails.
     */
    override suspend fun V(onCompletion: () -> Unit) {
        try {
            // A scope whose context has no Job makes V throw IllegalStateException before it
            // suspends.
            val job = scope.coroutineContext[Job]
                ?: error("Internal error, context should have a job.")
            suspendCancellableCoroutine<Unit> { cont ->
                job.invokeOnCompletion(m2.z1_2(cont))
            }
        } finally {
            onCompletion()
        }
    }
}
