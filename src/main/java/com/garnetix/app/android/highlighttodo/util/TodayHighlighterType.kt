/*
 * Gives Gson the TodayHighlighter type as a reusable TypeToken subclass.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken

class TodayHighlighterType : TypeToken<MyFirebase.TodayHighlighter>()
