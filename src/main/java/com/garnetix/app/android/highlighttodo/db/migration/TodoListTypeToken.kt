package com.garnetix.app.android.highlighttodo.db.migration

import com.google.gson.reflect.TypeToken
import com.garnetix.app.android.highlighttodo.util.Todo

class TodoListTypeToken: TypeToken<List<Todo>>()
