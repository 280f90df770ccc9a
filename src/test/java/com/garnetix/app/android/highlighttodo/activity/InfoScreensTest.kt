/*
 * Checks two info screens. The privacy policy WebView loads its page from the app's assets. The
 * licence list's Apache entry starts ApacheLicenseActivity, which is then built from the recorded
 * intent and must show the Apache text.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garnetix.app.android.highlighttodo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    @Test
    fun privacyPolicyLoadsItsAssetPage() {
        val a = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup().get()
        val url = shadowOf(a.findViewById<WebView>(R.id.v_web)).lastLoadedUrl
        assertEquals("file:///android_asset/www/privacy_policy.html", url)
        assertTrue(a.assets.open(url.removePrefix("file:///android_asset/")).reader().readText().contains("Privacy"))
    }

    @Test
    fun licenceListOpensTheApacheText() {
        val a = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rv_license)
        // Laying out the list gives row 0 a view holder; without it the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_apache).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ApacheLicenseActivity::class.java.name, next.component!!.className)
        // Robolectric only records the started intent, so the second activity is built from it
        // here.
        val apache = Robolectric.buildActivity(ApacheLicenseActivity::class.java, next).setup().get()
        // Idled before reading, so text set by posted work is already in place.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(apache.findViewById<TextView>(R.id.tv_contents).text.contains("Version 2.0, January 2004"))
    }
}
