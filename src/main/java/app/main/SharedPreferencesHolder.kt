package app.main

import android.content.SharedPreferences

/**
 * Must be assigned before the first read, or access throws UninitializedPropertyAccessException.
 */
public lateinit var sharedPreferences: SharedPreferences
