/*
 * Shows the bundled privacy policy HTML in a WebView under a back icon. onCreate first touches the
 * lazy binding to set the content view, makes the icon finish the activity, then loads an asset
 * chosen by locale.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.binding.WebBinding
import com.garnetix.app.android.highlighttodo.R
import java.util.Locale
import app.ui.handlers.DialogHostActivity
import android.view.View

class PrivacyPolicyActivity : DialogHostActivity() {
    private val binding: WebBinding by lazy {
        // Inflate the layout and look up every view the binding requires
        val view = layoutInflater.inflate(R.layout.activity_privacy_policy, null, false)
        // missingId tracks the id being looked up, so the exception names the first absent view:
        // if iv_back exists but v_web does not, the message names v_web.
        var missingId = R.id.iv_back
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_back) as ImageView?
        if (imageView != null) {
            missingId = R.id.v_web
            val webView = ViewBindings.findChildViewById<View>(view, R.id.v_web) as WebView?
            if (webView != null) {
                return@lazy WebBinding(view as LinearLayout, imageView, webView)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.iconView.setOnClickListener { finish() }

        val lang = applicationContext.resources.configuration.locales.get(0).language
        // Only the primary locale counts: a device set to ko-KR loads the ko folder, while en-US
        // or any other language loads the default page.
        val url = if (lang == Locale.KOREA.language) {
            "file:///android_asset/www/ko/privacy_policy.html"
        }
        else {
            "file:///android_asset/www/privacy_policy.html"
        }
        binding.webView.loadUrl(url)
    }


    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
