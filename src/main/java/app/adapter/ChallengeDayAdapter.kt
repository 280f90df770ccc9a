/*
 * Shows one row per ChallengeDaySelector, with a check icon and the short weekday name.
 * onCreateViewHolder looks up the two child views by id and wraps them in a CaptionBinding.
 * onBindViewHolder then tints the icon by selection and sets the label from the item at that
 * position. New lists go through ListAdapter.submitList, which diffs them with
 * ChallengeDayDiffCallback.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CaptionBinding
import app.ui.handlers.ChallengeDaySelectorListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeDateSelectorActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeDaySelector
import java.time.format.TextStyle
import java.util.Locale
import app.ui.handlers.ItemClickDispatcher
import androidx.viewbinding.ViewBindings
import android.view.View

class ChallengeDayAdapter(
    activity: ChallengeDateSelectorActivity,
    listener: ChallengeDaySelectorListener
) : ListAdapter<ChallengeDaySelector, ChallengeDayAdapter.DayViewHolder>(ChallengeDayDiffCallback()) {
    /**
     * The constructor's ChallengeDaySelectorListener is stored under the narrower
     * OnDaySelectedListener type, and the activity is kept only as the Context for colour lookups.
     */
    val listener: OnDaySelectedListener = listener
    val context: Context = activity

    interface OnDaySelectedListener {
        fun onDaySelected(selector: ChallengeDaySelector)
    }

    /**
     * Keeps the two child views so that binding does not search for them again. The click handler
     * is attached once per holder here, not on every bind.
     */
    inner class DayViewHolder(binding: CaptionBinding) : RecyclerView.ViewHolder(binding.root) {
        val checkBox: ImageView = binding.iconView
        val dayName: TextView = binding.labelView

        init {
            itemView.setOnClickListener(ItemClickDispatcher(3, this, this@ChallengeDayAdapter))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_challenge_day_selector, parent, false)
        // Id of the first required child that could not be found
        var missingId = R.id.iv_check_box
        val checkBox = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_check_box) as ImageView?
        if (checkBox != null) {
            // Advanced before each lookup, so if the check box is present but the label is
            // missing, the exception names tv_day_name.
            missingId = R.id.tv_day_name
            val dayName = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_day_name) as TextView?
            if (dayName != null) {
                // The root is cast to LinearLayout, so a layout with another root type fails here
                // with ClassCastException.
                val binding = CaptionBinding(view as LinearLayout, checkBox, dayName, 0)
                return DayViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val selector = getItem(position)

        val drawable = holder.checkBox.drawable
        // Selected days use the point colour and others the inactive one. SRC_ATOP keeps the
        // icon's shape and replaces its colour.
        val colorId = if (selector.isSelected) R.color.colorPoint else R.color.colorInactive
        drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            ContextCompat.getColor(context, colorId),
            BlendModeCompat.SRC_ATOP
        )

        // The name follows the device locale; for example, DayOfWeek.MONDAY shows as "Mon" under
        // an English locale.
        val day = selector.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        holder.dayName.text = day
    }
}
