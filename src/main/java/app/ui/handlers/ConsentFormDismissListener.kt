/*
 * Handles the closing of the privacy options consent form, showing the activity's confirm dialog
 * with an error text only when the form reports an error.
 */
package app.ui.handlers

import android.os.Bundle
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.SettingActivity

internal class ConsentFormDismissListener(private val settingActivity: SettingActivity): ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(p0: FormError?) {

        // A null FormError means the form closed without error, and nothing is shown.
        if (p0 != null) {

            //show error message
            val message = settingActivity.getString(R.string.gdpr_form_error)

            val bundle = Bundle().also {

                it.putString("MESSAGE", message)

            }

            settingActivity.showConfirmDialog(bundle)

        }

    }

}
