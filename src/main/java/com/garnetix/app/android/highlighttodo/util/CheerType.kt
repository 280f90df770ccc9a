/*
 * Subclasses Gson's TypeToken so the MyFirebase.Cheer type is available at runtime.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken

class CheerType: TypeToken<MyFirebase.Cheer>()
