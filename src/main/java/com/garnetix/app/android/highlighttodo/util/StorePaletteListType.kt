/*
 * Captures the generic List<StorePalette> type so Gson can read a JSON array into it.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken

class StorePaletteListType : TypeToken<List<MyFirebase.StorePalette>>()
