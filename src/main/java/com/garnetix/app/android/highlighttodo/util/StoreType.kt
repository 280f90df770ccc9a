/*
 * Gson TypeToken that keeps the StorePalette element type, which generic erasure would otherwise
 * lose.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken

class StoreType: TypeToken<List<MyFirebase.StorePalette>>()
