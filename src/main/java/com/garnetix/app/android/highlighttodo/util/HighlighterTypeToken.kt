/*
 * Gson TypeToken subclass capturing List<Highlighter> for generic deserialization.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken
import com.garnetix.app.android.highlighttodo.database.entity.Highlighter

class HighlighterTypeToken: TypeToken<List<Highlighter>>()
