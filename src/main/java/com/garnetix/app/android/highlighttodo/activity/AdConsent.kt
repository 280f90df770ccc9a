package com.garnetix.app.android.highlighttodo.activity

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/** Ads load only once the user's consent allows ad requests. */
fun Context.canShowAds() = UserMessagingPlatform.getConsentInformation(this).canRequestAds()
