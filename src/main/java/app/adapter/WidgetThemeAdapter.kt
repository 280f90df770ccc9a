/*
 * Shows the widget theme choices, each as a tinted theme icon with a marker for selected or
 * downloadable themes. It passes the tapped WidgetThemeSelector to a WidgetThemeClickListener. The
 * submitted list is diffed with WidgetThemeDiffCallback. onCreateViewHolder assembles a holder
 * from three required image views, and onBindViewHolder tints the icon background from the theme's
 * color and picks one of three states from isSelected and hasOwn.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AdapterWidgetThemeSelectorBinding
import app.main.createIconFilter
import app.main.withAlpha
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetThemeSelectorActivity
import com.garnetix.app.android.highlighttodo.util.WidgetThemeSelector

class WidgetThemeAdapter(
    private val context: WidgetThemeSelectorActivity,
    private val listener: WidgetThemeClickListener
) : ListAdapter<WidgetThemeSelector, WidgetThemeAdapter.WidgetThemeViewHolder>(WidgetThemeDiffCallback()) {

    override fun getItemCount(): Int = currentList.size

    override fun onBindViewHolder(holder: WidgetThemeViewHolder, position: Int) {
        val selector = currentList[position]

        // The theme color goes through withAlpha with 80 and is parsed by toColorInt, which throws
        // IllegalArgumentException on a string it cannot parse. SRC_ATOP tints only where the
        // background already has pixels.
        holder.themeImage.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            withAlpha(80, selector.color).toColorInt(),
            BlendModeCompat.SRC_ATOP
        )

        holder.apply {
            val isSelected = selector.isSelected
            val isOwn = selector.hasOwn

            // Selected takes precedence over hasOwn. A selected theme shows the point-colored icon
            // and a check, an owned one shows the divider-colored icon with no markers, and any
            // other theme shows the divider-colored icon with a download marker. Resource 0 clears
            // an image, so each branch resets both markers for recycled holders.
            when {
                isSelected -> {
                    themeImage.drawable.setColorFilter(createIconFilter(R.color.colorPoint, context))
                    selectorImage.setImageResource(R.drawable.ic_check)
                    downloadImage.setImageResource(0)
                }
                isOwn -> {
                    themeImage.drawable.setColorFilter(createIconFilter(R.color.colorDivider, context))
                    selectorImage.setImageResource(0)
                    downloadImage.setImageResource(0)
                }
                else -> {
                    themeImage.drawable.setColorFilter(createIconFilter(R.color.colorDivider, context))
                    selectorImage.setImageResource(0)
                    downloadImage.setImageResource(R.drawable.ic_download)
                }
            }
        }
    }

    /**
     * Checks the download, selector and theme views in that order and throws a
     * NullPointerException naming the first one missing. The root is cast to FrameLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetThemeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_widget_theme_selector, parent, false)
        // Tracks the id being looked up so a missing view can be reported by name.
        var missingId = R.id.iv_download
        val ivDownload = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_download)
        if (ivDownload != null) {
            missingId = R.id.iv_selector
            val ivSelector = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_selector)
            if (ivSelector != null) {
                missingId = R.id.iv_theme
                val ivTheme = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_theme)
                if (ivTheme != null) {
                    return WidgetThemeViewHolder(
                        AdapterWidgetThemeSelectorBinding(view as FrameLayout, ivDownload, ivSelector, ivTheme)
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class WidgetThemeViewHolder(adapterWidgetThemeSelectorBinding: AdapterWidgetThemeSelectorBinding) : RecyclerView.ViewHolder(adapterWidgetThemeSelectorBinding.root) {
        val themeImage: ImageView = adapterWidgetThemeSelectorBinding.ivTheme
        val selectorImage: ImageView = adapterWidgetThemeSelectorBinding.ivSelector
        val downloadImage: ImageView = adapterWidgetThemeSelectorBinding.ivDownload

        init {
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // Taps are ignored while the holder has no adapter position. Otherwise the whole
                // selector from the current list is passed on.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onThemeSelected(currentList[position])
                }
            }
        }
    }

    interface WidgetThemeClickListener {
        fun onThemeSelected(themeName: WidgetThemeSelector)
    }
}
