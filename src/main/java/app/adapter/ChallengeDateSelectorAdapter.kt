/*
 * Binds ChallengeDateSelector entries to date cells in a RecyclerView, showing the day number and
 * styling for today, availability, start date and selection, and reporting taps.
 * onCreateViewHolder finds the date and guide texts and wraps them with the root in an
 * ItemViewHolder. DateSelectorViewHolder takes its root and views from that ItemViewHolder.
 * ListAdapter diffs entries with ChallengeDateDiffCallback, and onBindViewHolder reads them from
 * currentList.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.handlers.ChallengeDateSelectedListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeDateSelector
import java.time.LocalDate
import paging.ItemViewHolder

class ChallengeDateSelectorAdapter(
    context: ChallengeDateSelectorActivity,
    listener: ChallengeDateSelectedListener
) : ListAdapter<ChallengeDateSelector, ChallengeDateSelectorAdapter.DateSelectorViewHolder>(ChallengeDateDiffCallback()) {

    companion object {
        /**
         * Every branch returns holder.container, cast to LinearLayout to serve as the item's root
         * view.
         */
        private fun buildViewHolder(holder: ItemViewHolder): LinearLayout {
            return when (holder.position) {
                1 -> holder.container
                else -> holder.container
            } as LinearLayout
        }
    }

    inner class DateSelectorViewHolder(
        holder: ItemViewHolder,
    ) : RecyclerView.ViewHolder(buildViewHolder(holder)) {
        /**
         * icon and titleView carry the date and start-date guide texts set in onCreateViewHolder;
         * the casts require both to be TextViews.
         */
        val dateText: TextView = holder.icon as TextView
        val guideText: TextView = holder.titleView as TextView

        init {
            itemView.setOnClickListener {
                // The entry is read from the current list at click time, so a reused holder
                // reports the date it now shows; a position of NO_POSITION, as during removal,
                // skips the click.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onDateClick(getItem(bindingAdapterPosition))
            }
        }
    }

    interface OnDateSelectorClickListener {
        fun onDateClick(selector: ChallengeDateSelector)
    }

    val context: Context = context
    val listener: OnDateSelectorClickListener = listener

    override fun onBindViewHolder(holder: DateSelectorViewHolder, position: Int) {
        val challengeDateSelector: ChallengeDateSelector = currentList[position]
        val localDate: LocalDate? = challengeDateSelector.localDate

        if (localDate == null) {
            // INVISIBLE hides the whole empty cell but keeps its space in the layout.
            holder.itemView.visibility = View.INVISIBLE
        } else {
            val dateString = localDate.dayOfMonth.toString()
            holder.dateText.text = dateString

            // Today takes precedence over availability and gets the point colour in bold. Other
            // dates get the icon or inactive colour and have their typeface set back to normal,
            // since a reused holder may have been bold.
            if (challengeDateSelector.isToday) {
                holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.colorPoint))
                holder.dateText.setTypeface(null, Typeface.BOLD)
            } else {
                holder.dateText.setTextColor(ContextCompat.getColor(
                    context, if (challengeDateSelector.isAvailable) R.color.colorIcon
                    else R.color.colorInactiveText))
                holder.dateText.setTypeface(null, Typeface.NORMAL)
            }

            // The start date always gets the guide text and the selected background, whether or
            // not isSelected is set; other dates clear the guide.
            if (challengeDateSelector.isStartDate) {
                holder.guideText.text = context.getString(R.string.start_date)
                holder.itemView.setBackgroundResource(R.drawable.img_selected_date)
            } else {
                holder.guideText.text = ""
                holder.itemView.setBackgroundResource(
                    if (challengeDateSelector.isSelected) R.drawable.img_selected_date
                    else 0
                )
            }
            // Visibility is restored on every dated bind, since the holder may have been hidden
            // for an empty cell.
            holder.itemView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateSelectorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_challenge_date_selector, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.tv_date
        val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
        if (dateText != null) {
            missingId = R.id.tv_start_date_guide
            val startDateGuide = ViewBindings.findChildViewById<TextView>(view, R.id.tv_start_date_guide)
            if (startDateGuide != null) {
                val holder = ItemViewHolder(view as LinearLayout, dateText, startDateGuide, 1)
                return DateSelectorViewHolder(holder)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
