/*
 * Turns an activity into plain text for test output. The first line names the activity class. Then
 * comes one line for each visible, non-blank TextView found by walking the window's view tree, and
 * then the same for each DialogFragment that has a dialog window.
 */
package com.garnetix.app.android.highlighttodo

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** What a screen shows: the activity's name, then the visible texts of its window and of its open dialogs. */
object ScreenPrinter {
    fun texts(view: View?): List<String> = when {
        // A hidden or gone view drops its whole subtree, because its children are never visited.
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Buttons and EditTexts are TextView subclasses, so their texts are listed too.
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun screen(activity: Activity): String {
        // An activity that is not a FragmentActivity, or a dialog fragment with no dialog yet,
        // adds no dialog lines.
        val dialogs = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        return buildString {
            appendLine("activity: ${activity.javaClass.name}")
            texts(activity.window.decorView).forEach { appendLine("  text: $it") }
            dialogs.forEach { d -> texts(d).forEach { appendLine("  dialog text: $it") } }
        }
    }
}
