/*
 * Defers many unrelated actions behind one Runnable type, where the integer a picks the action and
 * b is the object it acts on. Run casts b to the type the chosen branch expects and then works
 * with it: it invalidates menus or item decorations, recreates an activity (on older API levels
 * via reflection, with a fallback), resets change-tracking state under locks, schedules a
 * live-data refresh, drives a constraint-tracking worker's delegate through to a result on its
 * future, or cancels a scheduled task. Instances hold no state beyond a and b, so the same pair
 * gives the same branch on every run.
 */
package androidx.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.p1_2
import androidx.fragment.app.Fragment
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.garnetix.app.android.highlighttodo.activity.TodoCreatorActivity
import constraints.ConstraintsChecker
import constraints.ConstraintsWatch
import executors.IndexedExecutor
import futures.BaseFuture
import java.util.Arrays
import java.util.concurrent.Executor
import persistence.ChangeTracker
import persistence.InterceptedDatabase
import persistence.InvalidationClient
import persistence.TrackingLiveData
import recreate.ActivityCompatState
import recreate.ActivityRecreation
import recreate.TokenCheckRunnable
import recreate.UnregisterCallbacksRunnable
import scheduling.ScheduledAction
import workertag.WorkerLogTag
import workmanager.WorkManagerCore
import workutil.ImmediateExecutor

/**
 * Runnable that performs one of several tasks on [b], chosen by [a].
 */
class e_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    /**
     * Casts are unchecked against a, so a mismatched pair throws ClassCastException when run; any
     * a not listed, including 13 and negative values, falls to the else branch and is treated as a
     * ScheduledAction.
     */
    override fun run() {
        when (a) {
            0 -> (b as ComponentActivity).invalidateMenu()
            1 -> o_2.a(b as o_2)
            2 -> (b as Toolbar).invalidateMenu()
            3 -> {
                b as p1_2
                throw NullPointerException()
            }
            4 -> {
                val activity = b as Activity
                ActivityCompatState.value
                // A finishing activity is left alone; recreation is attempted only while it is
                // still live.
                if (!activity.isFinishing) {
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate() is used directly; below that the
                    // reflective path is tried first and plain recreate() runs only if it yields
                    // false.
                    if (sdkInt >= 28) {
                        ActivityRecreation.activityThreadClass
                        activity.recreate()
                    } else {
                        ActivityRecreation.activityThreadClass
                        // On API 26 and 27 the relaunch must go through relaunchMethod, so the
                        // reflective path there needs that method to have been found.
                        val relaunchNeeded = sdkInt == 26 || sdkInt == 27
                        val relaunchMethod = ActivityRecreation.relaunchMethod
                        // Recreates through the activity thread; false means plain recreate() is still needed
                        val recreated = run recreate@{
                            // The reflective route runs only when the relaunch method is present
                            // or not required, and at least one stop method was found; otherwise
                            // the block yields false straight away.
                            if ((!relaunchNeeded || relaunchMethod != null) &&
                                (ActivityRecreation.legacyStopMethod != null || ActivityRecreation.stopMethod != null)
                            ) {
                                val token: Any
                                val activityThread: Any
                                val application: Application
                                val callbacks: ActivityRecreation.RecreateCallbacks
                                try {
                                    // A null token or thread means the activity cannot be
                                    // addressed this way, so the block yields false and the
                                    // fallback recreate() runs; any throw during this setup does
                                    // the same.
                                    token = ActivityRecreation.tokenField.get(activity) ?: return@recreate false
                                    activityThread = ActivityRecreation.mainThreadField.get(activity) ?: return@recreate false
                                    application = activity.application
                                    // The callbacks are registered on the application before
                                    // recreation starts, so lifecycle events raised during it
                                    // reach them.
                                    callbacks = ActivityRecreation.RecreateCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                } catch (e: Throwable) {
                                    return@recreate false
                                }
                                val mainHandler = ActivityRecreation.mainHandler
                                try {
                                    // Posted rather than run, so the token check is queued behind
                                    // the current message and sees the state after the recreate
                                    // call below.
                                    mainHandler.post(TokenCheckRunnable(callbacks, token))
                                    try {
                                        // Outside API 26/27 plain recreate() is called with the
                                        // callbacks registered; on 26/27 the relaunch method is
                                        // invoked on the activity thread with the token and a
                                        // fixed argument list.
                                        if (sdkInt != 26 && sdkInt != 27) {
                                            activity.recreate()
                                        } else {
                                            relaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        }
                                    } finally {
                                        // In finally, so the callbacks are always queued for
                                        // removal from the application, even when the call above
                                        // throws, and after the token check in posting order.
                                        mainHandler.post(UnregisterCallbacksRunnable(application, callbacks))
                                    }
                                    // True skips the fallback; a throw anywhere in this try lands
                                    // in the catch and the block then yields false.
                                    return@recreate true
                                } catch (e: Throwable) {
                                    // falls back to recreate() below
                                }
                            }
                            false
                        }
                        if (!recreated) {
                            activity.recreate()
                        }
                    }
                }
            }
            5 -> Fragment.a(b as Fragment)
            // Passes the context, a new IndexedExecutor(5), c_2.a and false to c_2.b.
            6 -> androidx.profileinstaller.c_2.b(
                b as Context,
                IndexedExecutor(5),
                androidx.profileinstaller.c_2.a,
                false
            )
            7 -> {
                j_2.g(b)
                throw NullPointerException()
            }
            8 -> {
                val tracker = b as ChangeTracker
                // Locks are taken trackerLock first, then tableStates; any other code taking both
                // has to keep this order to avoid deadlock.
                synchronized(tracker.trackerLock) {
                    tracker.initialized = false
                    val tableStates = tracker.tableStates
                    synchronized(tableStates) {
                        // Every trigger flag is cleared and needsSync set while tableStates is
                        // held, and initialized is reset under the outer lock, so other holders of
                        // these locks never see a partial reset.
                        Arrays.fill(tableStates.triggerStates, false)
                        tableStates.needsSync = true
                    }
                }
            }
            9 -> {
                b as InvalidationClient
                throw NullPointerException()
            }
            10 -> {
                b as InterceptedDatabase
                throw NullPointerException()
            }
            11 -> {
                val liveData = b as TrackingLiveData
                TrackingLiveData.startVersion
                // The observer count is read before the flag flip. Only the caller that moves
                // invalid from false to true while observers exist schedules a refresh, so a burst
                // of invalidations queues it once; with no observers the flag is still set but
                // nothing is scheduled.
                val hasActiveObservers = liveData.activeCount > 0
                if (liveData.invalid.compareAndSet(false, true) && hasActiveObservers) {
                    val inTransaction = liveData.inTransaction
                    val database = liveData.database
                    // The refresh runs on the transaction executor when the live data was built
                    // for a transaction, else on the query executor.
                    val executor: Executor = if (inTransaction) {
                        database.internalTransactionExecutor
                    } else {
                        database.internalQueryExecutor
                    }
                    executor.execute(liveData.refreshRunnable)
                }
            }
            12 -> {
                val worker = b as ConstraintTrackingWorker
                // A worker whose future already holds a cancellation does nothing at all.
                if (worker.future.value !is BaseFuture.Cancellation) {
                    // The delegate class name is read from input data under this key; null or
                    // empty goes to the last else, which logs and completes the future with a_3().
                    val className = worker.inputData
                        .f("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = androidx.work.o_2.d()
                    if (!className.isNullOrEmpty()) {
                        // The factory builds the delegate from the context, class name and the
                        // worker's a field; a null delegate is logged and the future is completed
                        // with a_3().
                        val delegate = worker.workerFactory.a(worker.applicationContext, className, worker.a)
                        worker.delegate = delegate
                        if (delegate == null) {
                            logger.a(WorkerLogTag.TAG, "No worker to delegate to.")
                            worker.future.set(androidx.work.n_2.a_2.a_3())
                        } else {
                            val workManager = WorkManagerCore.getInstance(worker.applicationContext)
                            val workSpecDao = workManager.workDatabase.workSpecDao()
                            val workSpecId = worker.id.toString()
                            // The WorkSpec is looked up by this worker's id; if no row exists the
                            // future is completed with a_3() as well.
                            val workSpec = workSpecDao.getWorkSpec(workSpecId)
                            if (workSpec == null) {
                                WorkerLogTag.TAG
                                worker.future.set(androidx.work.n_2.a_2.a_3())
                            } else {
                                val trackers = workManager.trackers
                                val constraintsChecker = ConstraintsChecker(trackers)
                                val dispatcher = workManager.workTaskExecutor.taskCoroutineDispatcher
                                // Watching starts before the first check; the returned job is
                                // wrapped in m_2(job, 11) and added as a listener on the worker's
                                // future.
                                val job = ConstraintsWatch.listen(constraintsChecker, workSpec, dispatcher, worker)
                                worker.future.addListener(m_2(job, 11), ImmediateExecutor())
                                // The delegate is started only if every constraint holds right
                                // now; otherwise the future gets b_2() immediately, logged as a
                                // retry request.
                                if (constraintsChecker.areAllConstraintsMet(workSpec)) {
                                    logger.a(WorkerLogTag.TAG, "Constraints met for delegate $className")
                                    try {
                                        // delegate was set non-null above; its future is forwarded
                                        // through f_2(8, worker, future) on the worker's
                                        // background executor.
                                        val future = worker.delegate!!.startWork()
                                        future.addListener(
                                            androidx.fragment.app.f_2(8, worker, future),
                                            worker.backgroundExecutor
                                        )
                                    } catch (e: Throwable) {
                                        val tag = WorkerLogTag.TAG
                                        val message = i_2.c("Delegated worker ", className, " threw exception in startWork.")
                                        // The exception reaches Log.d only when the logger's c
                                        // field is at most 3; the cast throws if d() returns a
                                        // logger of another type.
                                        if ((logger as androidx.work.o_2.a_2).c <= 3) {
                                            Log.d(tag, message, e)
                                        }
                                        // Under worker.b the flag worker.c picks the outcome: true
                                        // gives b_2(), logged as a retry, and false gives a_3().
                                        synchronized(worker.b) {
                                            if (worker.c) {
                                                logger.a(tag, "Constraints were unmet, Retrying.")
                                                worker.future.set(androidx.work.n_2.a_2.b_2())
                                            } else {
                                                worker.future.set(androidx.work.n_2.a_2.a_3())
                                            }
                                        }
                                    }
                                } else {
                                    logger.a(
                                        WorkerLogTag.TAG,
                                        "Constraints not met for delegate $className. Requesting retry."
                                    )
                                    worker.future.set(androidx.work.n_2.a_2.b_2())
                                }
                            }
                        }
                    } else {
                        logger.b(WorkerLogTag.TAG, "No worker to delegate to.")
                        worker.future.set(androidx.work.n_2.a_2.a_3())
                    }
                }
            }
            14 -> (b as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            15 -> (b as ListenerRegistration).remove()
            16 -> TransactionRunner.c(b as TransactionRunner)
            17 -> {
                val activity = b as TodoCreatorActivity
                TodoCreatorActivity.requestCode
                // Marks the recycler view's item decorations invalid, so their offsets and drawing
                // are recomputed on the next layout pass.
                activity.binding.recyclerView.invalidateItemDecorations()
            }
            else -> {
                // Cancels the handle's task only if it has neither completed nor been cancelled,
                // then clears pending in every case, including when the handle is null.
                val action = b as ScheduledAction
                val handle = action.handle
                if (handle != null) {
                    val task = handle.task
                    if (!task.completed && !task.cancelled) {
                        handle.cancel()
                    }
                }
                action.pending = null
            }
        }
    }
}
