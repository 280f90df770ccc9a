/*
 * Callback that ignores its cause and removes every pending post of the given runnable from the
 * context's handler.
 */
package app.dispatch

class RemoveCallbacksAction(private val handlerContext: HandlerContext, callback: DispatchRunnable) : (Throwable?) -> Unit  {
    private val callback: Runnable = callback

    override fun invoke(cause: Throwable?) {
        handlerContext.handler.removeCallbacks(callback)
    }
}
