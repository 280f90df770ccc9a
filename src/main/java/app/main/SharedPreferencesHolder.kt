/*
 * Global slot for SharedPreferences; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.main

import android.content.SharedPreferences

object SharedPreferencesHolder {
    lateinit var sharedPreferences: SharedPreferences
}
