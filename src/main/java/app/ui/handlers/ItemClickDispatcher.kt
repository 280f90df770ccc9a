/*
 * Routes a click to one of several handlers, chosen by the integer kind fixed at construction, and
 * casts target and payload to the types that branch expects. Most branches find the clicked row in
 * a list adapter's currentList through the view holder's bindingAdapterPosition and hand the row's
 * data to that adapter's listener. Two branches instead act on an activity, opening a dialog or an
 * external link. Any kind not listed falls to the sub-editor branch, where target and payload swap
 * roles. A target or payload of the wrong type for its kind makes the cast throw
 * ClassCastException.
 */
package app.ui.handlers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CalendarDotAdapter
import app.adapter.ChallengeDayAdapter
import app.adapter.EventAdapter
import app.adapter.HighlighterSelectorAdapter
import app.adapter.MonthAdapter
import app.adapter.SearchDateAdapter
import app.adapter.StartDateAdapter
import app.adapter.SubEditorAdapter
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity
import com.garnetix.app.android.highlighttodo.activity.TodoEditorActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.db.SubEvent
import com.garnetix.app.android.highlighttodo.util.ChallengeDaySelector
import com.garnetix.app.android.highlighttodo.util.RecommendedApp
import com.garnetix.app.android.highlighttodo.util.SearchDateSelector

/**
 * Click listener shared by several screens and list adapters; [kind] selects which click is handled.
 *
 * @param kind   Which click this listener handles
 * @param target The activity, view holder or adapter that handles the click
 * @param payload The second object the click needs (adapter, view holder or item data)
 */
internal class ItemClickDispatcher(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            4 -> {
                val holder = target as EventAdapter.EventViewHolder
                val adapter = payload as EventAdapter
                // bindingAdapterPosition is NO_POSITION when the holder is not bound to a row, for
                // example after its row was removed. The click is then dropped instead of indexing
                // currentList with -1.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val event = adapter.currentList[position]
                    // A null entry is skipped. The clicked view is passed on and must be non-null,
                    // because view!! throws otherwise.
                    event?.also {
                        adapter.listener.onEventMoreClick(it, view!!)
                    }
                }
            }
            3 -> {
                val holder = target as ChallengeDayAdapter.DayViewHolder
                val adapter = payload as ChallengeDayAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val selector: ChallengeDaySelector =
                        adapter.currentList[position]
                    // The whole ChallengeDaySelector is passed on, not just its date.
                    adapter.listener.onDaySelected(selector)
                }
            }
            7 -> {
                val holder = target as SearchDateAdapter.SearchDateViewHolder
                val adapter = payload as SearchDateAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val item: SearchDateSelector = adapter.currentList[position]
                    // Only rows that both carry a date and are marked valid are reported; any
                    // other row ignores the click.
                    if (item.localDate != null && item.isValid) {
                        adapter.listener.onDateSelected(item.localDate!!)
                    }
                }
            }
            8 -> {
                val holder = target as StartDateAdapter.StartDateViewHolder
                val adapter = payload as StartDateAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val item = adapter.currentList[position]
                    // Rows without a localDate ignore the click.
                    item.localDate?.also {
                        adapter.listener.onDateSelected(it)
                    }
                }
            }
            6 -> {
                val holder = target as MonthAdapter.MonthViewHolder
                val adapter = payload as MonthAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val item = adapter.currentList[position]
                    // Only the row's month value reaches the listener.
                    adapter.listener.onMonthClicked(item.month)
                }
            }
            5 -> {
                val holder = target as HighlighterSelectorAdapter.HighlighterSelectorHolder
                val adapter = payload as HighlighterSelectorAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    // The listener gets the row's highlighter, not the row itself.
                    val highlighter = adapter.currentList[position].highlighter
                    adapter.listener.onHighlighterClick(highlighter)
                }
            }
            0 -> {
                val activity = target as PaletteSettingActivity
                // The payload may be null. It only decides HAS_REWARD_COLOR, which is true exactly
                // when a FreeHighlighter was given.
                val highlighter = payload as FreeHighlighter?
                activity.showEditDialog(Bundle().apply {
                    // The color name comes from the activity's remoteHighlighterName, not from the
                    // payload.
                    putString("HIGHLIGHTER_COLOR", activity.remoteHighlighterName)
                    putBoolean("HAS_REWARD_COLOR", highlighter != null)
                })
            }
            1 -> {
                val activity = target as TodoEditorActivity
                val app = payload as RecommendedApp
                // Starting the ACTION_VIEW intent throws ActivityNotFoundException when no
                // installed app can open the URL. In that case a confirm dialog is shown instead.
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(app.url)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // The message is chosen by which resource URL the link contains:
                    // play_store_url is checked first, then galaxy_store_url, and anything else
                    // gets one_store_not_found.
                    val message = when {
                        app.url.contains(activity.getString(R.string.play_store_url))
                            -> activity.getString(R.string.play_store_not_found)
                        app.url.contains(activity.getString(R.string.galaxy_store_url))
                            -> activity.getString(R.string.galaxy_store_not_found)
                        else
                            -> activity.getString(R.string.one_store_not_found)
                    }
                    val args = Bundle()
                    args.putString("MESSAGE", message)
                    activity.showConfirmDialog(args)
                }
            }
            2 -> {
                val holder = target as CalendarDotAdapter.CalendarDotViewHolder
                val adapter = payload as CalendarDotAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val item = adapter.currentList[position]
                    item.localDate?.also {
                        // Unlike the other list branches, this one passes the adapter itself to
                        // the listener along with the date.
                        adapter.listener.onDateClicked(it, adapter)
                    }
                }
            }
            else -> {
                // Here the adapter is the target and the holder is the payload, the reverse of the
                // other list branches.
                val adapter = target as SubEditorAdapter
                val holder = payload as SubEditorAdapter.SubHolder
                val position = holder.bindingAdapterPosition
                // The position is checked before currentList is indexed, for the same reason as in
                // the other list branches.
                if (position == RecyclerView.NO_POSITION) return
                // The entry is cast to SubEvent, so a list holding another element type throws
                // here.
                val item = adapter.currentList[position] as SubEvent
                adapter.listener.onItemClick(item)
            }
        }
    }
}
