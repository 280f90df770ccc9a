/*
 * Shows one event's sub events as rows with a colored dot and a padded name. Completed rows get a
 * clear dot, a muted text color and strikethrough. Each row pairs a sub event with its parent's
 * color as SubEventWithColor, and SubEventDiff matches rows by subOne id, so a completion change
 * rebinds the row in place. A tap passes the row's SubOne to SubListener, and long clicks go to a
 * ClearLongClickListener built from this adapter.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.HeaderBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.util.SubEventWithColor

class SubAdapter(private val context: Context,
                 val listener: SubListener
): ListAdapter<SubEventWithColor, SubAdapter.SubViewHolder>(SubEventDiff()) {

    inner class SubViewHolder(private val binding: HeaderBinding)
        : RecyclerView.ViewHolder(binding.root) {

        val subName = binding.subtitleView
        val dot = binding.iconView

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The position is read at click time and checked against NO_POSITION, so a tap
                    // during a list change never indexes with -1.
                    listener.onSubClick(currentList[position].subEvent.subOne)
                }
            }
            itemView.setOnLongClickListener(ClearLongClickListener(this@SubAdapter))
        }
    }

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: SubViewHolder, position: Int) {
        val item = currentList[position]
        val text = "   ${item.subEvent.sub.name}   "

        /** UI **/
        with(holder) {
            subName.text = text
            // Both branches reset the dot, the text color and the strike flag, so a recycled row
            // carries nothing over from a previous item.
            when(item.subEvent.subOne.isCompleted) {
                false -> {
                    dot.setBackgroundColor(Color.parseColor(item.color))
                    subName.setTextColor(ContextCompat.getColor(context, R.color.colorIcon))
                    // ANDing with the flag's inverse removes only the strikethrough bit and keeps
                    // the other paint flags; the OR in the other branch sets just that bit.
                    subName.paintFlags = subName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                else  -> {
                    dot.setBackgroundColor(Color.TRANSPARENT)
                    subName.setTextColor(ContextCompat.getColor(context, R.color.colorSubText))
                    subName.paintFlags = subName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_sub, parent, false)

        // A missing child view fails with its resource name, as a generated binding does.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing child id throws NullPointerException naming the resource, and the root must be
        // a ConstraintLayout for the cast below.
        val ivDot = requireChild<ImageView>(R.id.iv_dot)
        val tvBase = requireChild<TextView>(R.id.tv_base)
        val tvSub = requireChild<TextView>(R.id.tv_sub)

        return SubViewHolder(HeaderBinding(view as ConstraintLayout, ivDot, tvBase, tvSub))
    }

    interface SubListener {
        fun onSubClick(subOne: SubOne)
        fun onSubListLongClick()
    }

    companion object {
        const val viewType = 0
    }
}
