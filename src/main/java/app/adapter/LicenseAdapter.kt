/*
 * Shows license entries as rows with a title, a URL and an Apache badge that appears only for
 * Apache entries. ListAdapter holds the list and compares it with LicenseDiffCallback.
 * onCreateViewHolder assembles each row from three required child views, and onBindViewHolder
 * fills them from the License at that position.
 */
package app.adapter

import android.content.Intent
import com.garnetix.app.android.highlighttodo.activity.ApacheLicenseActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListLicenseBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.LicenseActivity
import com.garnetix.app.android.highlighttodo.util.License

/**
 * Lists license entries. The context is the activity that opens the Apache licence text when the Apache
 * badge is tapped.
 */
@Suppress("MagicNumber")
class LicenseAdapter(
    private val context: LicenseActivity
) : ListAdapter<License, LicenseAdapter.LicenseViewHolder>(LicenseDiffCallback()) {

    /**
     * Counts the rows as the size of the currently shown list.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: LicenseViewHolder, position: Int) {
        val item = currentList[position]

        holder.title.text = item.title
        holder.url.text = item.url

        // GONE rather than INVISIBLE removes the badge's space from non-Apache rows. Both cases
        // are set because holders are recycled.
        holder.apache.visibility = when (item.isApache) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Checks the badge, title and URL views in that order and throws a NullPointerException naming
     * the first one missing. The root is cast to LinearLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LicenseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_license, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name.
        var missingId = R.id.tv_apache
        val tvApache = ViewBindings.findChildViewById<TextView>(view, R.id.tv_apache)
        if (tvApache != null) {
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
            if (tvTitle != null) {
                missingId = R.id.tv_url
                val tvUrl = ViewBindings.findChildViewById<TextView>(view, R.id.tv_url)
                if (tvUrl != null) {
                    return LicenseViewHolder(ListLicenseBinding(view as LinearLayout, tvApache, tvTitle, tvUrl))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class LicenseViewHolder(binding: ListLicenseBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.tvTitle
        val url: TextView = binding.tvUrl
        val apache: TextView = binding.tvApache

        /**
         * The badge opens ApacheLicenseActivity from the owning activity. The handler does not
         * read the row's position, so every visible badge opens the same screen.
         */
        init {
            apache.setOnClickListener {
                context.startActivity(Intent(context, ApacheLicenseActivity::class.java))
            }
        }
    }
}
