/*
 * Routes clicks on list rows and a few activity controls through one listener class, where kind
 * picks a branch and target and item are cast to the types that branch expects. For adapter rows,
 * the holder's bindingAdapterPosition is used to read the current element from the adapter, and
 * that element goes to the adapter's listener. The order of arguments differs by kind: kinds 8 and
 * 9 take the adapter as target and the holder as item, and the other row kinds take them the other
 * way round. Clicks on rows with no valid position are dropped.
 */
package app.ui.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CalendarEventAdapter
import app.adapter.ChallengeHistoryAdapter
import app.adapter.DaySelectorAdapter
import app.adapter.EventAdapter
import app.adapter.HighlighterEditorAdapter
import app.adapter.LabelAdapter
import app.adapter.RecommendedAppAdapter
import app.adapter.SearchEventAdapter
import app.adapter.TaskOrderAdapter
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity
import com.garnetix.app.android.highlighttodo.activity.WidgetTodoCreatorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.util.RecommendedApp

/**
 * The constructor takes kind first and target second, the reverse of ActionClickListener, and item
 * may be null only where its branch casts to a nullable type.
 */
class ItemClickListener(val kind: Int, val target: Any, val item: Any?): View.OnClickListener {

    override fun onClick(view: View) {

        when (kind) {
            0 -> {
                val activity = target as PaletteSettingActivity
                val hl = item as FreeHighlighter?
                run {
                    // A null highlighter item sets HAS_REWARD_COLOR to false, and any non-null one
                    // sets it to true.
                    val noinit = hl == null
                    val data = Bundle().apply{ putString("HIGHLIGHTER_COLOR", activity.remoteHighlighterName); putBoolean("HAS_REWARD_COLOR", !noinit) }
                    activity.showEditDialog(data)
                }
            }
            1 -> {
                val activity = target as WidgetTodoCreatorActivity
                val app = item as RecommendedApp
                run {
                    // The app's URL is opened with ACTION_VIEW, and if no installed activity can
                    // handle it, startActivity throws ActivityNotFoundException.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(app.url)
                        activity.startActivity(intent)
                    }
                    catch (e: ActivityNotFoundException) {
                        // The error text is chosen by URL prefix, and any URL matching neither the
                        // Play Store nor the Galaxy Store prefix gets the One Store message.
                        val message = if (app.url.startsWith(activity.getString(R.string.play_store_url))) {
                            activity.getString(R.string.play_store_not_found)
                        } else if (app.url.startsWith(activity.getString(R.string.galaxy_store_url))) {
                            activity.getString(R.string.galaxy_store_not_found)
                        } else {
                            activity.getString(R.string.one_store_not_found)
                        }
                        activity.showConfirmDialog(Bundle().apply{ putString("MESSAGE", message) })
                    }
                }
            }
            2 -> {
                val holder = target as CalendarEventAdapter.CalendarViewHolder
                val adapter = item as CalendarEventAdapter
                // The position is NO_POSITION when the holder is no longer bound to an item, and
                // indexing currentList with it would throw.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val point = adapter.currentList[holder.bindingAdapterPosition]
                // Calendar points with a null localDate are ignored.
                point.localDate?.let {
                    adapter.listener.onDateClick(it, adapter)
                }
            }
            3 -> {
                val holder = target as ChallengeHistoryAdapter.HistoryViewHolder
                val adapter = item as ChallengeHistoryAdapter
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val history = adapter.currentList[holder.bindingAdapterPosition]
                // Only history entries whose isChallenge is true reach the listener, so clicks on
                // the other rows do nothing.
                if (history.isChallenge) {
                    adapter.listener.onHistorySelected(history)
                }
            }
            4 -> {
                val holder = target as EventAdapter.EventViewHolder
                val adapter = item as EventAdapter
                run {
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    // The list element may be null, and a null row is skipped.
                    adapter.currentList[holder.bindingAdapterPosition]?.let{
                        adapter.listener.onEventClick(it)
                    }
                }
            }
            5 -> {
                val holder = target as HighlighterEditorAdapter.HighlighterHolder
                val adapter = item as HighlighterEditorAdapter
                run {
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    val highlighter = adapter.currentList[holder.bindingAdapterPosition]
                    adapter.listener.onHighlighterClick(highlighter)
                }
            }
            6 -> {
                val holder = target as LabelAdapter.LabelHolder
                val adapter = item as LabelAdapter
                run {
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    // Only the row's label field is passed on, together with the adapter it came
                    // from.
                    val label = adapter.currentList[holder.bindingAdapterPosition].label
                    adapter.listener.onLabelSelected(label, adapter)
                }
            }
            7 -> {
                val holder = target as RecommendedAppAdapter.AppViewHolder
                val adapter = item as RecommendedAppAdapter
                run {
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    val recommendedApp = adapter.currentList[holder.bindingAdapterPosition]
                    adapter.listener.onAppClick(recommendedApp)
                }
            }
            // This branch and the next take the adapter as target and the holder as item.
            8 -> {
                val adapter = target as SearchEventAdapter
                val holder = item as SearchEventAdapter.SearchEventViewHolder
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                // peek may return null for a position, and in that case the click is skipped.
                adapter.peek(holder.bindingAdapterPosition)?.let {
                    adapter.listener.onEventSelected(it)
                }
            }
            9 -> {
                val adapter = target as DaySelectorAdapter
                val holder = item as DaySelectorAdapter.DaySelectorViewHolder
                run {
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    val daySelector = adapter.currentList[holder.bindingAdapterPosition]
                    adapter.listener.onDaySelected(daySelector)
                }
            }
            else -> {
                // The else branch covers the task order rows.
                val holder = target as TaskOrderAdapter.TaskOrderViewHolder
                val adapter = item as TaskOrderAdapter
                run {
                    if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                    val selector = adapter.currentList[holder.bindingAdapterPosition]
                    adapter.listener.onSelect(selector)
                }
            }
        }
    }
}
