/*
 * Builds Handlers whose messages are asynchronous, so they are not held back by sync barriers.
 * From API 28 Handler.createAsync is called through reflection; older versions try the hidden
 * (Looper, Callback, Boolean) constructor with async set to true.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Main-thread dispatcher, or null when it cannot be created
        val main: HandlerDispatcher? = runCatching {
            HandlerContext(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
            } catch (ignored: NoSuchMethodException) {
                // When that constructor is missing, a plain synchronous Handler on the same looper
                // is returned.
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
