/*
 * Captures List<String> as a TypeToken so Gson keeps the element type.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken

class WidgetThemeListType : TypeToken<List<String>>()
