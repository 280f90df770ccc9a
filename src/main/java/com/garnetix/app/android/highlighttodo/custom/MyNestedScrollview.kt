/*
 * Extends NestedScrollView so that touch scrolling can be gated: touch events reach the base class
 * only while touchEnabled holds, and otherwise they are reported as unhandled.
 */
package com.garnetix.app.android.highlighttodo.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class MyNestedScrollview(context : Context, attributeSet : AttributeSet?) : NestedScrollView(context, attributeSet) {
    private val touchEnabled = true

    interface ScrollViewListener {

    }

    // The listener is neither stored nor notified.
    var scrollViewListener : ScrollViewListener?
        get() = null
        set(listener) {
        }

    public override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)
    }

    /**
     * Because of short-circuiting, a false touchEnabled means super.onTouchEvent is never called,
     * so the base view neither scrolls nor tracks the gesture.
     */
    override fun onTouchEvent(event: MotionEvent) : Boolean = touchEnabled && super.onTouchEvent(event)
}
