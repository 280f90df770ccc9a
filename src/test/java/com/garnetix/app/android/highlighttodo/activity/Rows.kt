package com.garnetix.app.android.highlighttodo.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.EventDB
import com.garnetix.app.android.highlighttodo.db.Sub
import com.garnetix.app.android.highlighttodo.db.SubOne
import com.garnetix.app.android.highlighttodo.db.Todo
import com.garnetix.app.android.highlighttodo.db.TodoOne
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** A fresh event database and WorkManager for each test, and rows put in through the app's DAO. */
object Rows {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val dao get() = EventDB.getInstance(app).eventDao()

    fun reset() {
        com.garnetix.app.android.highlighttodo.Databases.reset()
        app.deleteDatabase("event.db")
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    /** A todo (type 1 = challenge when several dates) with one TodoOne per date and its subs; returns the todo id. */
    fun todo(name: String, dates: List<Long>, subs: List<String> = listOf(), color: String = "#FF8800", done: Boolean = false): Long = runBlocking {
        val id = dao.insertTodo(Todo(0, name, color, if (dates.size > 1) 1 else 0))
        val oneIds = dao.insertTodoOnes(dates.map { TodoOne(it, id, 20240101000000L, "").apply { isCompleted = done } })
        val subIds = dao.insertSubs(subs.mapIndexed { i, s -> Sub(id, s, i) })
        dao.insertSubOnes(oneIds.flatMap { one -> subIds.map { SubOne(it, one) } })
        id
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until cond holds (Room and the IO dispatcher answer from other threads). */
    fun waitFor(cond: () -> Boolean) {
        repeat(300) { idle(); if (runCatching(cond).getOrDefault(false)) return; Thread.sleep(10) }
        throw AssertionError("condition not reached")
    }

    /** The view of the newest dialog of that type once it is shown. */
    inline fun <reified T : DialogFragment> dialogView(activity: FragmentActivity): View {
        waitFor { activity.supportFragmentManager.fragments.lastOrNull { it is T }?.view != null }
        return activity.supportFragmentManager.fragments.last { it is T }.requireView()
    }

    fun tapDialogOk(activity: FragmentActivity) {
        dialogView<DialogFragment>(activity).findViewById<TextView>(R.id.tv_ok_btn).performClick()
        idle()
    }

    /** Lays out a list and clicks the row at pos. */
    fun tap(list: RecyclerView, pos: Int) {
        list.measure(0, 0); list.layout(0, 0, 700, 5000)
        list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        idle()
    }
}
