/*
 * Subclasses Gson's TypeToken so the TodayHighlighter type is available at runtime.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken

class TodayType: TypeToken<MyFirebase.TodayHighlighter>()
