// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which no Maven
// registry serves: the entry points, and the consent form, which is never needed here (see ConsentInformation).
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation =
        ConsentInformation(context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE))

    /** Consent is not required here (see ConsentInformation), so no form is shown and the listener hears of it at once. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        Handler(Looper.getMainLooper()).post { listener.onConsentFormDismissed(null) }
    }

    /** Privacy options are not required here, so no form is shown and the listener hears of its dismissal at once. */
    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        Handler(Looper.getMainLooper()).post { listener.onConsentFormDismissed(null) }
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)
