/*
 * Long-press handler that forwards to the owning SubAdapter's listener and consumes the event.
 */
package app.adapter

import android.view.View

class ClearLongClickListener(private val owner: SubAdapter): View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        owner.listener.onSubListLongClick()
        return true
    }
}
