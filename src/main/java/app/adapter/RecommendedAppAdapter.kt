/*
 * Shows RecommendedApp entries as rows with an icon, a name and a guide line, and hands row taps
 * to a click listener built per holder. onCreateViewHolder finds the icon, guide and title views,
 * builds a ListMoreAppBinding and wraps it in an AppViewHolder. onBindViewHolder fills those views
 * from currentList, and ListAdapter diffs the entries with RecommendedAppDiffCallback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListMoreAppBinding
import app.ui.handlers.ItemClickListener
import app.ui.handlers.OpenAppListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.RecommendedAppActivity
import com.garnetix.app.android.highlighttodo.util.RecommendedApp

class RecommendedAppAdapter(
    activity: RecommendedAppActivity,
    listener: OpenAppListener,
) : ListAdapter<RecommendedApp, RecommendedAppAdapter.AppViewHolder>(RecommendedAppDiffCallback()) {

    /**
     * The constructor's listener, kept as an OnAppClickListener whose onAppClick receives the
     * tapped app.
     */
    val listener: OnAppClickListener = listener

    inner class AppViewHolder(binding: ListMoreAppBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.ivIcon
        val title: TextView = binding.tvTitle
        val guide: TextView = binding.tvGuide

        init {
            // Set once per holder at creation; the listener gets the holder and the adapter rather
            // than an entry.
            itemView.setOnClickListener(ItemClickListener(7, this, this@RecommendedAppAdapter,))
        }
    }

    interface OnAppClickListener {
        fun onAppClick(app: RecommendedApp)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val app: RecommendedApp = currentList[position]
        // iconId is passed as a drawable resource id.
        holder.icon.setImageResource(app.iconId)
        holder.title.text = app.name
        holder.guide.text = app.guide
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_more_app, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.iv_icon
        // The lookup order is icon, guide, title, and the root must be a ConstraintLayout for the
        // cast below.
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
        if (icon != null) {
            missingId = R.id.tv_guide
            val guide = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide)
            if (guide != null) {
                missingId = R.id.tv_title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (title != null) {
                    val binding = ListMoreAppBinding(view as ConstraintLayout, icon, guide, title)
                    return AppViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
