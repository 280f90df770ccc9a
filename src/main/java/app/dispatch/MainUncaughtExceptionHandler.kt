/*
 * On API 28 and later handleException does nothing. Below 28 it looks up Thread's pre-handler
 * getter on first use, caches the result, and passes the current thread and the exception to the
 * returned handler, skipping the call if the method or the handler is null.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passes coroutine exceptions to Thread.getUncaughtExceptionPreHandler() on API levels below 28.
 */
@Suppress("PrivatePropertyName")
@SuppressLint("PrivateApi")
class MainUncaughtExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // Holds this until the pre-handler method has been looked up, then the method or null
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT < 28) {
            val cached = _preHandler
            val method = if (cached !== this) {
                cached as Method?
            } else {
                val tmpHandler = try {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        .takeIf {
                            // Only a public static method is accepted; otherwise takeIf yields
                            // null, and that null is cached as well, so the lookup is not tried
                            // again.
                            Modifier.isPublic(it.modifiers) and Modifier.isStatic(it.modifiers)
                        }
                } catch (ignored: Throwable) {
                    null
                }
                _preHandler = tmpHandler
                tmpHandler
            }
            (method?.invoke(null) as? Thread.UncaughtExceptionHandler)
                ?.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
