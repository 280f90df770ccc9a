/*
 * A LinearLayout whose performClick simply delegates to LinearLayout, so click handling stays
 * unchanged.
 */
package com.garnetix.app.android.highlighttodo.util

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class MyClickableLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
