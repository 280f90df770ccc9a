package app.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.EventItemBinding
import app.main.SharedPreferencesHolder
import app.main.SwipeCallback
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.TodoOne
import com.garnetix.app.android.highlighttodo.util.SubEventWithColor
import java.util.Collections

class EventAdapter(context: MainActivity, val listener: EventActions
) : ListAdapter<Event, EventAdapter.EventViewHolder>(EventDiffCallback2()), SwipeCallback.SwipeListener {

    private val context: Context = context

    /**
     * Each drag step swaps two items in a mutable copy, because currentList is read-only.
     * submitList then diffs the copy against the shown list and animates the move.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        val currentList = currentList.toMutableList()
        Collections.swap(currentList, fromPosition, toPosition)

        submitList(currentList)
    }

    override fun onItemSwiped() {
    }

    override fun onIdle() {
        val todos = currentList.map { it.todoOne }
        listener.submitTodos(ArrayList(todos))
        listener.onDataChanged()
    }

    /**
     * Only the up and down drag directions are enabled, and a swipe flag of 0 means rows cannot be
     * swiped away.
     */
    override fun getSwipeFlags(recyclerView: RecyclerView): Int =
        ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = currentList[position]
        val todo = event.todo
        val subEvents = event.subEvents

        /** 상태처리 **/

        // 하이라이터 색 지정
        val richTask = "   ${todo.name}  "
        // Color.parseColor throws IllegalArgumentException if the stored color is not a valid
        // color string.
        holder.highlighter.setBackgroundColor(Color.parseColor(todo.color))
        when(event.todoOne.isCompleted) {
            false -> holder.todoText.text = richTask
            true -> {
                holder.todoText.text = SpannableString(richTask).apply {
                    val alpha = 60      // unit : %
                    val hexColor = todo.color.withoutHash()
                    val hexAlpha = String.format("%02X", Math.round(alpha / 100.0 * 255).toInt())
                    setSpan(
                        BackgroundColorSpan(Color.parseColor("#${hexAlpha}${hexColor}")),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // sub event adapter
        if (subEvents.isEmpty()) {  // 아예 sub event가 없는 경우
            // Resource id 0 clears the arrow image, so a recycled row that had sub events shows no
            // leftover icon.
            holder.subDrop.setImageResource(0)
            holder.subDrop.isVisible = false
            holder.divider.isVisible = false
            holder.subList.isVisible = false
        } else if (event.isFold) {        // fold한 경우
            holder.subDrop.setImageResource(R.drawable.ic_arrow_down)
            holder.subDrop.isVisible = true
            holder.divider.isVisible = false
            holder.subList.isVisible = false
        } else {                    // 펼쳐진 경우
            holder.subDrop.setImageResource(R.drawable.ic_arrow_up)
            holder.subDrop.isVisible = true
            // The first access to subAdapter here creates it and attaches it to subList, so a row
            // that is never unfolded never builds a nested adapter.
            holder.subAdapter.submitList(event.subEvents.map {
                SubEventWithColor(it, todo.color)
            })
            holder.divider.isVisible = true
            holder.subList.isVisible = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_event, parent, false)

        // A missing child view fails with its resource name, as a generated binding does.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The barrier and tv_base are only checked for presence; the binding does not keep them.
        requireChild<Barrier>(R.id.barrier_base)
        val ivHighlighter = requireChild<ImageView>(R.id.iv_highlighter)
        val ivMore = requireChild<ImageView>(R.id.iv_more)
        val ivSubDrop = requireChild<ImageView>(R.id.iv_sub_drop)
        val ivTodoBackground = requireChild<ImageView>(R.id.iv_todo_background)
        val ivTodoDivider = requireChild<ImageView>(R.id.iv_todo_divider)
        val rvSub = requireChild<RecyclerView>(R.id.rv_sub)
        requireChild<TextView>(R.id.tv_base)
        val tvTodo = requireChild<TextView>(R.id.tv_todo)

        return EventViewHolder(
            EventItemBinding(view as ConstraintLayout, ivHighlighter, ivMore, ivSubDrop,
                ivTodoBackground, ivTodoDivider, rvSub, tvTodo))
    }

    inner class EventViewHolder(private val binding: EventItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        val highlighter = binding.ivHighlighter
        val todoText = binding.tvTodo
        val subDrop = binding.ivSubDrop
        val divider = binding.ivTodoDivider
        val subList = binding.rvSub

        // Creating the sub adapter also attaches it to the sub list.
        val subAdapter by lazy {
            // This block runs once per view holder, on first access. The nested adapter and its
            // layout manager are then reused when the holder is rebound to other events.
            val adapter = SubAdapter(context, object : SubAdapter.SubListener {
                override fun onSubListLongClick() {
                    listener.onEventLongClick(this@EventViewHolder)
                }
                override fun onSubClick(subOne: SubOne) {
                    // The event is looked up again at click time, because the holder may have been
                    // rebound to another position since its sub list was filled.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    val currentSubEvents = currentList[bindingAdapterPosition].subEvents
                    listener.onSubOneToggled(currentSubEvents, subOne)
                }
            })
            subList.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // With no item animator, sub item changes redraw without animation.
            subList.itemAnimator = null
            subList.adapter = adapter
            adapter
        }

        init {
            with(binding) {
                ivTodoBackground.setOnLongClickListener {
                    try {
                        // A long click starts only when the stored TASK_ORDER equals 5 or is
                        // missing, since the default is 5. Any other value returns false and
                        // leaves the event unconsumed. If reading the preference throws, the
                        // exception is swallowed and the long click goes ahead.
                        val taskMode = SharedPreferencesHolder.sharedPreferences.getInt(
                            "TASK_ORDER", 5
                        )
                        if (taskMode != 5) return@setOnLongClickListener false
                    } catch(e: Exception) {}

                    listener.onEventLongClick(this@EventViewHolder)
                    true
                }
                ivTodoBackground.setOnClickListener {
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) listener.onEventClick(currentList[pos])
                }
                subDrop.setOnClickListener {
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) listener.onEventIdSelected(currentList[pos].todoOne.id, this@EventAdapter)
                }
                ivMore.setOnClickListener {
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) listener.onEventMoreClick(currentList[pos], it)
                }
            }
        }
    }

    interface EventActions {
        fun submitTodos(todos: ArrayList<TodoOne>)
        fun onEventClick(event: Event)
        fun onEventLongClick(holder: EventViewHolder)
        fun onEventMoreClick(event: Event, view: View)
        fun onEventIdSelected(id: Long, adapter: EventAdapter)
        fun onSubOneToggled(currentSubEvents: List<SubEvent>, subOne: SubOne)
        fun onDataChanged()
    }

    companion object {
        const val viewType = 0
    }
}

/**
 * Drops the first character, whatever it is, so "#A1B2C3" becomes "A1B2C3"; an empty string stays
 * empty.
 */
fun String.withoutHash(): String {
    return drop(1)
}
