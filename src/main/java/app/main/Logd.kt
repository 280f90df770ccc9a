package app.main

import android.util.Log

/** Writes this text to the debug log. */
fun String.logd() {
    Log.d("HighlightTodo", this)
}
