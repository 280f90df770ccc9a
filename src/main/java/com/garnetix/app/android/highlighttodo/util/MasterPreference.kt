/*
 * Reads a Google account kept as JSON under the GOOGLE_ACCOUNT key of masterPref, which must be
 * assigned before either read method is used. Both methods take the same steps and fall back to
 * the account they built first.
 */
package com.garnetix.app.android.highlighttodo.util

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MasterPreference {

    lateinit var masterPref: SharedPreferences

    fun loadGoogleAccount(): MyFirebase.GoogleAccount {
        var nonData = MyFirebase.GoogleAccount("", "")
        var json = Gson().toJson(nonData)
        try {
            // A missing key yields the serialized default. An unassigned masterPref throws, and
            // the exception is swallowed, which keeps that default.
            json = masterPref.getString("GOOGLE_ACCOUNT", json)!!
        } catch (_: Exception) {
        }
        try {
            val objectType = object : TypeToken<MyFirebase.GoogleAccount>() {}.type
            // A parse failure leaves nonData as the default account.
            nonData = Gson().fromJson(json, objectType)
        } catch (_: Exception) {
        }
        return nonData
    }

    fun readGoogleAccount(): MyFirebase.GoogleAccount {
        var nonData = MyFirebase.GoogleAccount("", "")
        var json = Gson().toJson(nonData)
        try {
            json = masterPref.getString("GOOGLE_ACCOUNT", json)!!
        } catch (_: Exception) {
        }
        try {
            val objectType = object : TypeToken<MyFirebase.GoogleAccount>() {}.type
            nonData = Gson().fromJson(json, objectType)
        } catch (_: Exception) {
        }
        return nonData
    }
}
