/*
 * A grid layout manager that catches any exception thrown while laying out children, logging it
 * instead, and turns off predictive item animations.
 */
package com.garnetix.app.android.highlighttodo.util

import android.content.Context
import android.util.AttributeSet
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentGridLayoutManager(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Layout errors are logged instead of crashing the list.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            Log.e("testLog", "onLayoutChildren out$e")
        }
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive change
     * animations need.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
