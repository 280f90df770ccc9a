package com.garnetix.app.android.highlighttodo

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part of the start: what the device answers when the app asks for Google Play services
 * (a real device with Play services answers SUCCESS). Tests set [status] to try the other answers.
 */
@Implements(GoogleApiAvailabilityLight::class)
class PlayServicesOnDevice {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = status

    companion object {
        var status = ConnectionResult.SUCCESS
    }
}
