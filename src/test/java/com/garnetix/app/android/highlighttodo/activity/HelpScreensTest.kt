/*
 * Covers three help screens under Robolectric. In the question list, tapping a title expands that
 * row's answer, and back finishes the activity. The recommended apps list holds three entries, and
 * tapping the first starts an ACTION_VIEW intent whose data contains that app's package name. The
 * terms screen loads its bundled HTML page into the WebView.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.content.Intent
import android.os.Looper
import android.view.View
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
class HelpScreensTest {

    /**
     * Measuring and laying out in a fixed 1000 by 3000 frame binds the visible rows; before that
     * findViewHolderForAdapterPosition gives null and the !! throws.
     */
    private fun RecyclerView.row(i: Int): View { measure(0, 0); layout(0, 0, 1000, 3000); return findViewHolderForAdapterPosition(i)!!.itemView }

    @Test
    fun helpOpensAnAnswerAndBackCloses() {
        val a = Robolectric.buildActivity(QuestionActivity::class.java).setup().get()
        val row = a.findViewById<RecyclerView>(R.id.rv_question).row(0)
        // The click goes to the title, and the guide block of that same row must become visible.
        row.findViewById<TextView>(R.id.tv_title).performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.lly_guide).visibility)
        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun moreAppsOpenTheStorePage() {
        val a = Robolectric.buildActivity(RecommendedAppActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.rv_apps)
        assertEquals(3, list.adapter!!.itemCount)
        list.row(0).performClick()
        val next = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertTrue(next.dataString!!.contains(a.getString(R.string.my_app1_package_name)))
    }

    @Test
    fun termsLoadTheirAssetPage() {
        val a = Robolectric.buildActivity(TermsOfUseActivity::class.java).setup().get()
        // Idling the main looper runs posted work first, so the page load has happened before the
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(a.findViewById<WebView>(R.id.v_web)).lastLoadedUrl
        assertEquals("file:///android_asset/www/terms_of_use.html", url)
        // The asset itself is also read, so a missing or renamed file fails here.
        assertTrue(a.assets.open("www/terms_of_use.html").reader().readText().contains("Terms"))
    }
}
