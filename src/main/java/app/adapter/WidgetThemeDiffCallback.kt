/*
 * Sets the DiffUtil rules for widget themes: identity by whole-object equality, with contents
 * unchanged whenever both selectors carry the same color.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.WidgetThemeSelector

class WidgetThemeDiffCallback : DiffUtil.ItemCallback<WidgetThemeSelector>() {
    override fun areItemsTheSame(oldItem: WidgetThemeSelector, newItem: WidgetThemeSelector): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: WidgetThemeSelector, newItem: WidgetThemeSelector): Boolean = oldItem.color == newItem.color
}
