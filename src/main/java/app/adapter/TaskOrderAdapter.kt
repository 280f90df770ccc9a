/*
 * Shows a list of task-ordering choices as text rows and highlights the selected one. As a
 * ListAdapter, it diffs each submitted list of TaskOrderSelector values with
 * TaskOrderSelectorDiffCallback. onCreateViewHolder inflates a row and builds its binding by hand.
 * onBindViewHolder turns each selector's id into a label and an arrow icon, and its isSelected
 * flag into colour and weight. Click handling is attached once per holder, at creation, through
 * ItemClickListener, which gets both the holder and this adapter.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.TaskOrderSelector
import dialog.TaskOrderSelectionListener
import app.binding.ListTaskOrderBinding
import app.ui.handlers.ItemClickListener

class TaskOrderAdapter(context: FragmentActivity, listener: TaskOrderSelectionListener) :
    ListAdapter<TaskOrderSelector, TaskOrderAdapter.TaskOrderViewHolder>(TaskOrderSelectorDiffCallback()) {

    /**
     * Callback type that takes the chosen TaskOrderSelector; the adapter keeps its instance in
     * listener.
     */
    interface OnTaskOrderSelectedListener {
        fun onSelect(selector: TaskOrderSelector)
    }

    /**
     * Kept so that binding can resolve colours and strings without going through a row's view.
     */
    val context: Context = context
    val listener: OnTaskOrderSelectedListener = listener

    override fun onBindViewHolder(holder: TaskOrderViewHolder, position: Int) {
        val selector = getItem(position)

        // Both branches set colour and typeface, so a recycled row never keeps the bold style or
        // accent colour of an item it showed before.
        if (selector.isSelected) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorPoint))
            holder.textView.setTypeface(null, Typeface.BOLD)
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorInactiveText))
            holder.textView.setTypeface(null, Typeface.NORMAL)
        }

        // Ids 1–4 pair a label with a direction: 1 and 2 are modified time ascending and
        // descending, and 3 and 4 are completed time ascending and descending. For example, id 2
        // with isSelected true gives the modified_time label with a bold colorPoint descending
        // arrow.
        when (selector.id) {
            1 -> {
                holder.textView.text = context.getString(R.string.modified_time)
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_asc_18dp,
                    0
                )
                // Index 2 of compoundDrawables is the end drawable set just above. SRC_ATOP tints
                // that arrow to match the text colour chosen for the selection state.
                holder.textView.compoundDrawables[2].colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        if (selector.isSelected) {
                            ContextCompat.getColor(context, R.color.colorPoint)
                        } else {
                            ContextCompat.getColor(context, R.color.colorInactiveText)
                        },
                        BlendModeCompat.SRC_ATOP
                    )
            }
            2 -> {
                holder.textView.text = context.getString(R.string.modified_time)
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_desc_18dp,
                    0
                )
                holder.textView.compoundDrawables[2].colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        if (selector.isSelected) {
                            ContextCompat.getColor(context, R.color.colorPoint)
                        } else {
                            ContextCompat.getColor(context, R.color.colorInactiveText)
                        },
                        BlendModeCompat.SRC_ATOP
                    )
            }
            3 -> {
                holder.textView.text = context.getString(R.string.completed_time)
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_asc_18dp,
                    0
                )
                holder.textView.compoundDrawables[2].colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        if (selector.isSelected) {
                            ContextCompat.getColor(context, R.color.colorPoint)
                        } else {
                            ContextCompat.getColor(context, R.color.colorInactiveText)
                        },
                        BlendModeCompat.SRC_ATOP
                    )
            }
            4 -> {
                holder.textView.text = context.getString(R.string.completed_time)
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_desc_18dp,
                    0
                )
                holder.textView.compoundDrawables[2].colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        if (selector.isSelected) {
                            ContextCompat.getColor(context, R.color.colorPoint)
                        } else {
                            ContextCompat.getColor(context, R.color.colorInactiveText)
                        },
                        BlendModeCompat.SRC_ATOP
                    )
            }
            // The custom order gets an empty end drawable and no colour filter. An id outside 1–5
            // leaves the label and drawable as the recycled row last had them.
            5 -> {
                holder.textView.text = context.getString(R.string.customized_order)
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.img_empty,
                    0
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskOrderViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself when it lays it out.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_task_order, parent, false)

        // If the layout lacks tv_task_order, this throws a NullPointerException that names the
        // missing resource, so the failure shows at creation and not later during binding.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_task_order)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_task_order))
            )

        // The cast requires the root of list_task_order to be a LinearLayout; any other root type
        // throws a ClassCastException here.
        val binding = ListTaskOrderBinding(textView, view as LinearLayout)

        return TaskOrderViewHolder(binding)
    }

    /**
     * It is inner so the init block can pass the enclosing adapter along with the holder to
     * ItemClickListener.
     */
    inner class TaskOrderViewHolder(binding: ListTaskOrderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.tvTaskOrder

        init {
            // The listener is registered once per holder and not in onBindViewHolder, so the same
            // listener instance serves every item the holder later shows.
            itemView.setOnClickListener(ItemClickListener(10, this, this@TaskOrderAdapter))
        }
    }
}
