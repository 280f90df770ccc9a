package app.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchEventItemBinding
import app.ui.handlers.ItemClickListener
import app.ui.handlers.SearchResultListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.SearchActivity
import com.garnetix.app.android.highlighttodo.db.Event
import java.text.DateFormat
import java.text.SimpleDateFormat
import androidx.paging.PagingDataAdapter
import androidx.viewbinding.ViewBindings

class SearchEventAdapter(
    activity: SearchActivity,
    listener: SearchResultListener
) : PagingDataAdapter<Event, SearchEventAdapter.SearchEventViewHolder>(EventDiffCallback()) {
    /**
     * The constructor's SearchResultListener is held under the OnEventSelectedListener type, and
     * the activity serves only as the Context.
     */
    val listener: OnEventSelectedListener = listener
    interface OnEventSelectedListener {
        fun onEventSelected(event: Event)
    }

    val context: Context = activity

    inner class SearchEventViewHolder(binding: SearchEventItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val todoText: TextView = binding.tvTodo
        val dateText: TextView = binding.tvDate
        val subCountLayout: LinearLayout = binding.llySubCount
        val subRecycler: RecyclerView = binding.rvSub
        val inkLayout: LinearLayout = binding.llyInk
        /**
         * Runs on first access only, which happens in onBindViewHolder for a row with sub events.
         * That access also attaches a vertical LinearLayoutManager and the adapter to the nested
         * RecyclerView, so holders never bound with sub events never build one.
         */
        val subAdapterLazy = lazy {
            val subAdapter = SubEventAdapter(context, EventClickListener(this@SearchEventAdapter, this))
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            subRecycler.layoutManager = layoutManager
            // With no item animator, replacing the sub list redraws rows without change
            // animations.
            subRecycler.itemAnimator = null
            subRecycler.adapter = subAdapter
            subAdapter
        }
        init {
            itemView.setOnClickListener(ItemClickListener(8, this@SearchEventAdapter, this))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchEventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_search_event, parent, false)
        // Id of the first required child that could not be found
        var missingId = R.id.lly_ink
        val inkLayout = ViewBindings.findChildViewById<View>(view, R.id.lly_ink) as LinearLayout?
        if (inkLayout != null) {
            missingId = R.id.lly_sub_count
            val subCountLayout = ViewBindings.findChildViewById<View>(view, R.id.lly_sub_count) as LinearLayout?
            if (subCountLayout != null) {
                missingId = R.id.lly_todo
                // lly_todo and tv_todo_base are only checked for presence; neither is passed to
                // the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.lly_todo) as LinearLayout? != null) {
                    missingId = R.id.rv_sub
                    val subRecycler = ViewBindings.findChildViewById<View>(view, R.id.rv_sub) as RecyclerView?
                    if (subRecycler != null) {
                        missingId = R.id.tv_date
                        val dateText = ViewBindings.findChildViewById<View>(view, R.id.tv_date) as TextView?
                        if (dateText != null) {
                            missingId = R.id.tv_sub_count
                            val subCountText = ViewBindings.findChildViewById<View>(view, R.id.tv_sub_count) as TextView?
                            if (subCountText != null) {
                                missingId = R.id.tv_todo
                                val todoText = ViewBindings.findChildViewById<View>(view, R.id.tv_todo) as TextView?
                                if (todoText != null) {
                                    missingId = R.id.tv_todo_base
                                    if (ViewBindings.findChildViewById<View>(view, R.id.tv_todo_base) as TextView? != null) {
                                        // The root is cast to LinearLayout, so a layout with
                                        // another root type fails here with ClassCastException.
                                        val binding = SearchEventItemBinding(
                                            view as LinearLayout, inkLayout, subCountLayout, subRecycler,
                                            dateText, subCountText, todoText
                                        )
                                        return SearchEventViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: SearchEventViewHolder, position: Int) {
        // getItem returns null for a paging placeholder, and binding then stops.
        val event = getItem(position) ?: return
        val todo = event.todo!!
        val subEvents = event.subEvents
        val todoText = "   ${todo.name}   "

        // dateL is a yyyyMMdd number. SimpleDateFormat turns it into a Date, and the MEDIUM style
        // then renders that Date for the device locale.
        holder.dateText.text = SimpleDateFormat("yyyyMMdd").parse(event.todoOne.dateL.toString()).run {
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(this)
        }

        holder.inkLayout.setBackgroundColor(Color.parseColor(event.todo.color))
        if (event.todoOne.isCompleted) {
            SpannableString(todoText).apply {
                val rgb = todo.color.removePrefix("#")
                // 60 percent of 0xFF is 153, which formats as the hex digits 99, so a stored
                // #RRGGBB colour becomes #99RRGGBB, an ARGB value that Color.parseColor accepts.
                val alpha = String.format("%02X", Math.round(60 / 100.0 * 0xFF))
                setSpan(BackgroundColorSpan(Color.parseColor("#$alpha$rgb")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.todoText.text = this
            }
        } else {
            holder.todoText.text = todoText
        }

        // Without sub events, the nested list is hidden and the lazy adapter is never touched, so
        // it is not created for such rows.
        if (subEvents.isEmpty()) {
            holder.subRecycler.visibility = View.GONE
            holder.subCountLayout.visibility = View.GONE
        } else {
            holder.subAdapterLazy.value.apply {
                backgroundColor = event.todo.color
                submitList(event.subEvents)
            }
            holder.subCountLayout.visibility = View.GONE
            holder.subRecycler.visibility = View.VISIBLE
        }
    }
}
