/*
 * Captures List<Long> as a Gson type despite generic erasure.
 */
package com.garnetix.app.android.highlighttodo.db.migration

import com.google.gson.reflect.TypeToken

class LongListTypeToken: TypeToken<List<Long>>()
