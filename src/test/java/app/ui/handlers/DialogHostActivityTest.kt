/*
 * Checks that DialogHostActivity passes the buttons of its alert and confirm dialogs back to the
 * host's callbacks. The Host subclass records each callback as text with its ACTION number.
 * clickInDialog drains the main looper, clicks a view in the newest fragment, then drains again,
 * so the dialog is attached before the click and its callback has run after it.
 */
package app.ui.handlers

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.garnetix.app.android.highlighttodo.R
import dialog.ActionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogHostActivityTest {

    class Host : DialogHostActivity() {
        val results = mutableListOf<String>()
        override fun onPosClicked(bundle: Bundle) { results += "ok ${bundle.getInt("ACTION")}" }
        /**
         * A null bundle would be recorded as "cancel null", so the expected "cancel 2323" also
         * shows that the cancel path passes the bundle along.
         */
        override fun onNegClicked(bundle: Bundle?) { results += "cancel ${bundle?.getInt("ACTION")}" }
        override fun onMessageResult(bundle: Bundle) { results += "message ${bundle.getInt("ACTION")}" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun clickInDialog(host: Host, id: Int) {
        idle()
        // The last fragment is the dialog shown most recently, so each click lands on the right
        // dialog.
        val dialog = host.supportFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        dialog.requireView().findViewById<TextView>(id).performClick()
        idle()
    }

    @Test
    fun alertButtonsAndMessageOkReturnTheActionToTheHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.showAlertDialog(Bundle().apply { putInt("ACTION", 3232); putString("MESSAGE", "Delete?") })
        clickInDialog(host, R.id.tv_ok_btn)
        host.showAlertDialog(Bundle().apply { putInt("ACTION", 2323) })
        clickInDialog(host, R.id.tv_cancel_btn)
        host.showConfirmDialog(Bundle().apply { putInt("ACTION", 5134); putString("MESSAGE", "Hi") })
        clickInDialog(host, R.id.tv_ok_btn)
        // OK on the confirm dialog arrives as onMessageResult rather than onPosClicked.
        assertEquals(listOf("ok 3232", "cancel 2323", "message 5134"), host.results)
        assertEquals(0, host.supportFragmentManager.fragments.count { it is ActionDialogFragment })
    }
}
