/*
 * Gson TypeToken subclass capturing List<DayTodo> for generic deserialization.
 */
package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken
import com.garnetix.app.android.highlighttodo.database.entity.DayTodo

class DayTodoTypeToken: TypeToken<List<DayTodo>>()
