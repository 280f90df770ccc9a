/*
 * Lets DiffUtil treat two License entries as the same row when their titles match, and as
 * unchanged only when they are fully equal.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil
import com.garnetix.app.android.highlighttodo.util.License

class LicenseDiffCallback : DiffUtil.ItemCallback<License>() {
    override fun areContentsTheSame(oldItem: License, newItem: License): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: License, newItem: License): Boolean {
        return oldItem.title == newItem.title
    }
}
