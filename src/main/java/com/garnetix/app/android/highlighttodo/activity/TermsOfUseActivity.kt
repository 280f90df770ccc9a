/*
 * Shows a terms-of-use page from the app's bundled assets in a WebView. The view binding is built
 * lazily on first access, and onCreate then picks the page's language from the device locale.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.binding.WebRowBinding
import com.garnetix.app.android.highlighttodo.R
import app.ui.handlers.ActionClickListener
import app.ui.handlers.DialogHostActivity
import java.util.Locale

class TermsOfUseActivity : DialogHostActivity() {

    /**
     * Inflates the layout by hand and looks up both child views; if either is missing, it throws
     * with that view's resource name instead of returning a partial binding.
     */
    private val binding: WebRowBinding by lazy {
        val view: View = layoutInflater.inflate(R.layout.activity_terms_of_use, null, false)
        // Tracks which lookup is under way, so the error names the first view that was not found.
        var id = R.id.iv_back
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
        if (imageView != null) {
            id = R.id.v_web
            val webView = ViewBindings.findChildViewById<View>(view, R.id.v_web) as WebView?
            if (webView != null) {
                return@lazy WebRowBinding(view as LinearLayout, imageView, webView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding.root here is what first triggers the lazy inflation.
        setContentView(binding.root)
        binding.iconView.setOnClickListener(ActionClickListener(this, 8))

        // Korean locales get the localized copy of the terms page
        val context: Context = applicationContext
        // Only the first, most preferred locale is checked, and only its language is compared, so
        // ko-KR and ko-KP both match.
        val locale = context.resources.configuration.locales.get(0)
        val isKor = locale.language == Locale.KOREA.language
        val urlString = "file:///android_asset/www/${ if (isKor) "ko/" else ""}terms_of_use.html"
        binding.webView.loadUrl(urlString)
    }
}
