/*
 * Copies the four gesture values out of the platform event once, at construction, into read-only
 * fields; the event itself is not kept, and toString prints the fields in declaration order.
 */
package androidx.activity

import android.window.BackEvent

/**
 * Back gesture data read from a platform [BackEvent].
 */
@Suppress("unused")
class BackEventCompat(backEvent: BackEvent) {
    val touchX: Float

    val touchY: Float

    val progress: Float

    val swipeEdge: Int

    init {
        // All four values come from the same helper object and are read before any field is
        // assigned, so a throw here leaves no partly built instance.
        val api34Impl = a_2.a
        val x = api34Impl.d(backEvent)
        val y = api34Impl.e(backEvent)
        val progress = api34Impl.b(backEvent)
        val swipeEdge = api34Impl.c(backEvent)
        touchX = x
        touchY = y
        this.progress = progress
        this.swipeEdge = swipeEdge
    }

    override fun toString(): String {
        return "BackEventCompat{" +
            "touchX=" + touchX +
            ", touchY=" + touchY +
            ", progress=" + progress +
            ", swipeEdge=" + swipeEdge +
            '}'
    }
}
