/*
 * Groups an Int classKey and an Int id with a DataStore Preferences snapshot.
 */
package com.garnetix.app.android.highlighttodo.util

import androidx.annotation.Keep
import androidx.datastore.preferences.core.Preferences

@Keep
data class WidgetInfo(
    val classKey: Int,
    val id: Int,
    val preferences: Preferences
)
