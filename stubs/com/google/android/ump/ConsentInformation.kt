// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which no Maven
// registry serves. There is no consent server: an info update finds that ads may be requested (as for a user who has
// consented), and that privacy options are required only where the system property ump.geography is EEA; that state
// is stored in the app's SharedPreferences as UMP stores its own.
package com.google.android.ump

import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

class ConsentInformation internal constructor(private val prefs: SharedPreferences) {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    /** UNKNOWN until an info update has been made. */
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus
        get() = if (!prefs.contains(CAN_REQUEST_ADS)) PrivacyOptionsRequirementStatus.UNKNOWN
        else if (prefs.getBoolean(IN_EEA, false)) PrivacyOptionsRequirementStatus.REQUIRED
        else PrivacyOptionsRequirementStatus.NOT_REQUIRED

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) {
        // Completes later on the main thread, as the SDK's update does.
        Handler(Looper.getMainLooper()).post {
            prefs.edit().putBoolean(CAN_REQUEST_ADS, true)
                .putBoolean(IN_EEA, System.getProperty("ump.geography") == "EEA").apply()
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    fun canRequestAds(): Boolean = prefs.getBoolean(CAN_REQUEST_ADS, false)

    private companion object {
        const val CAN_REQUEST_ADS = "can_request_ads"
        const val IN_EEA = "in_eea"
    }
}

/** The under-age tag is kept; outside the EEA it changes nothing. */
class ConsentRequestParameters private constructor(internal val underAge: Boolean) {
    class Builder {
        private var underAge = false

        fun setTagForUnderAgeOfConsent(underAge: Boolean) = apply { this.underAge = underAge }

        fun build() = ConsentRequestParameters(underAge)
    }
}
