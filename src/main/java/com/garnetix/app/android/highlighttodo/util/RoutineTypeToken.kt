/*
 * Gson TypeToken subclass capturing a single Routine, not a list.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken
import com.garnetix.app.android.highlighttodo.database.entity.Routine

class RoutineTypeToken: TypeToken<Routine>()
