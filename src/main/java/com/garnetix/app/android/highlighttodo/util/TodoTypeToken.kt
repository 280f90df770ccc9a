package com.garnetix.app.android.highlighttodo.util

import com.google.gson.reflect.TypeToken

class TodoTypeToken: TypeToken<List<Todo>>()
