/*
 * Gson TypeToken subclass capturing List<Long> for generic deserialization.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken

class LongTypeToken: TypeToken<List<Long>>()
