/*
 * Drives PaletteSettingActivity under Robolectric to check the highlighter palette: reordering by
 * drag, deleting after a confirm dialog, renaming and downloading today's highlighter only after
 * ad consent, and the refusal once 80 highlighters exist. Each test points the remoteconfig.file
 * system property at a temp properties file whose highlighter key holds the remote colour. It then
 * builds the activity, inserts rows through the view model's repository and lets the main looper
 * settle. Dialogs are read as the last fragment in the fragment manager, so every helper assumes
 * the dialog just opened is on top.
 */
package com.garnetix.app.android.highlighttodo.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HighlighterEditorAdapter
import app.main.SharedPreferencesHolder
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import com.garnetix.app.android.highlighttodo.Databases
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PaletteSettingActivityTest {

    /**
     * Idles the main looper 20 times with 15 ms sleeps between, about 300 ms in all, so work that
     * finishes on other threads and posts back to the main thread gets drained.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(15) }

    /**
     * Each colour becomes a FreeHighlighter with the colour as both its second and third argument
     * and its index as the last, in the order given; remote defaults to an empty highlighter
     * value.
     */
    private fun open(vararg colors: String, remote: String = ""): PaletteSettingActivity {
        val file = File.createTempFile("remote", ".properties").apply { writeText("highlighter=$remote\n") }
        // The property is set before the activity is built, so the remote value is already in
        // place during setup.
        System.setProperty("remoteconfig.file", file.path)
        val a = Robolectric.buildActivity(PaletteSettingActivity::class.java).setup().get()
        // runBlocking waits for every insert to return before settle() runs, so the list update is
        // drained there.
        runBlocking { colors.forEachIndexed { i, c -> a.viewModel.repository.insert(FreeHighlighter(0, c, c, i)) } }
        settle()
        return a
    }

    /**
     * Captured once, when the test instance is constructed, before any test changes the property;
     * reset writes it back, and an unset property comes back as an empty string.
     */
    private val given: String? = System.getProperty("remoteconfig.file")

    /**
     * Runs both before and after each test, the latter even when the test fails, so every test
     * starts with the original property and empty databases.
     */
    @Before @After fun reset() {
        System.setProperty("remoteconfig.file", given.orEmpty())
        Databases.reset()
    }

    private fun PaletteSettingActivity.names() = adapter.currentList.map { it.name }
    private fun PaletteSettingActivity.dialogView() = (supportFragmentManager.fragments.last() as DialogFragment).requireView()
    private fun PaletteSettingActivity.click(v: View) { v.performClick(); settle() }
    private fun PaletteSettingActivity.message() = dialogView().findViewById<TextView>(R.id.tv_msg).text.toString()
    /**
     * The list is measured and laid out at 1000 x 2000 first, because RecyclerView binds no view
     * holders without a layout and findViewHolderForAdapterPosition would return null.
     */
    private fun PaletteSettingActivity.item(i: Int): View {
        binding.rvHighlighter.measure(0, 0); binding.rvHighlighter.layout(0, 0, 1000, 2000)
        return binding.rvHighlighter.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun listsAndSavesADraggedOrder() {
        val a = open("#111111", "#222222", "#333333")
        assertEquals(3, a.binding.rvHighlighter.adapter!!.itemCount)
        val adapter = a.binding.rvHighlighter.adapter as HighlighterEditorAdapter
        // Moves row 0 to 1, then 1 to 2, turning 111, 222, 333 into 222, 333, 111; onIdle comes
        // last, and the reopened activity below must show the order that results.
        adapter.onItemMoved(0, 1); settle(); adapter.onItemMoved(1, 2); settle(); adapter.onIdle(); settle()
        // open() with no colours builds a second activity on the same database, so the names come
        // from the stored order rather than the first adapter.
        assertEquals(listOf("#222222", "#333333", "#111111"), open().names())
    }

    @Test
    fun deleteAsksFirst() {
        val a = open("#111111", "#222222")
        // Clicking the first row opens its dialog; the delete icon then shows a confirm message,
        // and the row is gone only after OK.
        a.click(a.item(0))
        a.click(a.dialogView().findViewById(R.id.iv_delete))
        assertEquals(a.getString(R.string.highlighter_delete_msg), a.message())
        a.click(a.dialogView().findViewById(R.id.tv_ok_btn))
        assertEquals(listOf("#222222"), a.names())
    }

    /**
     * Requests a consent-info update with default parameters and empty callbacks, then settles;
     * after this call the reward flows below are expected to go through.
     */
    private fun PaletteSettingActivity.consent() = UserMessagingPlatform.getConsentInformation(this)
        .requestConsentInfoUpdate(this, ConsentRequestParameters.Builder().build(), {}, {}).also { settle() }

    /**
     * The done press must first show the labeling reward message; OK then starts the reward path,
     * and whether the name changes depends on what follows.
     */
    private fun PaletteSettingActivity.rename(name: String) {
        click(item(0))
        dialogView().findViewById<EditText>(R.id.et_highlighter_name).setText(name)
        click(dialogView().findViewById(R.id.tv_done))
        assertEquals(getString(R.string.highlighter_labeling_reward_msg), message())
        click(dialogView().findViewById(R.id.tv_ok_btn))
    }

    @Test
    fun renameRunsOnlyOnTheReward() {
        val a = open("#111111")
        a.rename("work")
        // Without consent the reward step ends in the not-consent message, and the name stays the
        // colour it was inserted with.
        assertEquals(a.getString(R.string.reward_gdpr_not_consent_msg), a.message())
        assertEquals(listOf("#111111"), a.names())
        a.consent()
        a.rename("work")
        assertEquals(listOf("work"), a.names())
    }

    @Test
    fun todaysHighlighterIsGatedThenDownloaded() {
        val a = open("#111111", remote = "#123456")
        // With a remote colour set, the today's-highlighter banner is visible.
        assertEquals(View.VISIBLE, a.binding.flyTodayHighlighter.visibility)
        a.click(a.binding.flyTodayHighlighter)
        a.click(a.dialogView().findViewById(R.id.tv_ok_btn))
        assertEquals(a.getString(R.string.reward_gdpr_not_consent_msg), a.message())
        // Nothing is stored under REWARD_HIGHLIGHTER_COLOR until the reward path has run.
        assertEquals("", SharedPreferencesHolder.sharedPreferences.getString("REWARD_HIGHLIGHTER_COLOR", ""))
        a.consent()
        a.click(a.binding.flyTodayHighlighter)
        a.click(a.dialogView().findViewById(R.id.tv_ok_btn))
        assertEquals("#123456", SharedPreferencesHolder.sharedPreferences.getString("REWARD_HIGHLIGHTER_COLOR", ""))
        // A second pass over the banner, with the colour already stored, ends in the
        // already-downloaded message, and the colour is now a palette row.
        a.click(a.binding.flyTodayHighlighter)
        a.click(a.dialogView().findViewById(R.id.tv_ok_btn))
        assertEquals(a.getString(R.string.highlighter_is_downloaded_msg), a.message())
        assertTrue("#123456" in a.names())
    }

    @Test
    fun theEightiethIsTheLast() {
        SharedPreferencesHolder.sharedPreferences.edit().putString("REWARD_HIGHLIGHTER_COLOR", "#123456").commit()
        // The reward colour is stored in advance and the palette is filled with 80 rows, #000000
        // to #00004F, so only the count is left to refuse the add.
        val a = open(*Array(80) { "#%06X".format(it) }, remote = "#123456")
        // ivEmailRead opens the dialog whose OK press tries the add; the list must still hold 80
        // rows afterwards.
        a.click(a.binding.ivEmailRead)
        a.click(a.dialogView().findViewById(R.id.tv_ok_btn))
        assertEquals(a.getString(R.string.highlighter_max_count_msg), a.message())
        assertEquals(80, a.names().size)
    }
}
