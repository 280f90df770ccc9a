/*
 * Runs when the consent form on the welcome screen closes. If consent allows ads, it initializes
 * the mobile ads SDK and mutes it. The application's adsInitialized flag guards this step, so a
 * later dismissal skips it. Start routing always continues afterwards, whether or not the form
 * reported an error.
 */
package app.ui.handlers

import ads.AdsInitializedListener
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.garnetix.app.android.highlighttodo.GlobalApplication
import com.garnetix.app.android.highlighttodo.activity.WelcomeActivity

class WelcomeConsentDismissListener(
    private val activity: WelcomeActivity,
    private val consentInformation: ConsentInformation
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(e: FormError?) {
        if (e != null) {
            // The error details are composed but not reported any further
            val tag = activity.localClassName
            val message = "loadError ${e.errorCode} ${e.message}"
        }
        if (consentInformation.canRequestAds()) {
            val application = GlobalApplication.instance!!
            val flag = application.adsInitialized
            if (!flag.get()) {
                // The flag is set before initialize, so repeat calls see it as already done.
                flag.set(true)
                MobileAds.initialize(application, AdsInitializedListener())
                MobileAds.setAppMuted(true)
            }
        }
        // This is reached even when ads may not be requested or the form failed, so the welcome
        // flow moves on in every case.
        activity.routeStart()
    }

}
