/*
 * Sets the DiffUtil rules for recommended apps: identity by whole-object equality, with contents
 * unchanged whenever both entries share a name.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.RecommendedApp

class RecommendedAppDiffCallback : DiffUtil.ItemCallback<RecommendedApp>() {
    override fun areItemsTheSame(oldItem: RecommendedApp, newItem: RecommendedApp): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: RecommendedApp, newItem: RecommendedApp): Boolean = oldItem.name == newItem.name
}
