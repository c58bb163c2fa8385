/*
 * Runs one of several small jobs chosen by type, and each job casts arg1 and arg2 to what it
 * needs. The jobs are: run a nested runnable and then signal completion, apply a typeface, finish
 * a fragment transition, log and rethrow a strict-mode violation, schedule a delayed background
 * start on the main looper, or lock and walk an observer map. Types 0 and 7 differ only in the
 * order of their casts. A type with no branch does nothing, since the when has no else.
 */
package app.actionmode

// Left out of the build (build/left-out.txt): the branches that the decompiler merged into
// TaskRunnable.run from libraries' insides (ComponentActivity's fully-drawn reporter, a typeface
// callback, FragmentManager's transition end and strict-mode death penalty, ProfileInstaller's
// delayed start, Room's invalidation tracker). No job of the app posts them and they need those
// libraries' private classes, so they are kept here as they stood.

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.Random
import app.ui.t0_2
import android.graphics.Typeface
import androidx.profileinstaller.ProfileInstallerInitializer
import app.strictmode.FragmentViolation
import app.strictmode.StrictModeConfig
import app.task.BackgroundStarter
import app.ui.DialogController
import app.ui.FragmentTransitionInfo
import app.util.CollectionUtils
import db.invalidation.TableObserver
import db.invalidation.TrackerConstants
import app.task.h_2
import i1.k_2
import i1.q_2

/**
 * Values are held as Any? so that one class can carry every job. A wrong pairing of type and
 * argument fails with ClassCastException only when run is called.
 */
class TaskRunnableLibraryPieces(val arg1: Any?, val type: Int, val arg2: Any?) : Runnable {

    /**
     * This constructor always selects type 7, which runs arg2 and then calls complete() on arg1.
     */
    constructor(arg1: PlayerCompletionListener, arg2: Runnable) : this(arg1, 7, arg2)

    override fun run() {
        when (type) {
            0 -> {
                // arg1 must be the listener and arg2 the runnable. The secondary constructor never
                // produces this type.
                val owner = arg1 as PlayerCompletionListener
                val nested = arg2 as Runnable
                try {
                    nested.run()
                } finally {
                    // Because this is in a finally block, complete() runs even when the nested
                    // runnable throws, and that exception still propagates afterwards.
                    owner.complete()
                }
            }
            1 -> {
                val entry = arg1 as CollectionUtils
                val font = arg2 as Typeface
                entry.applyTypeface(font)
            }
            2 -> {
                val action = arg1 as FragmentTransitionInfo
                // The controller in arg2 is read only for its string form in the verbose log line.
                val anim = arg2 as DialogController
                action.finishTransition()
                // The verbose line is logged only when t0_2.G(2) returns true. The transition is
                // finished either way.
                if (t0_2.G(2)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation $anim has completed"
                    )
                }
            }
            4 -> {
                // arg1 is the name put into the log message, and arg2 is the violation that is
                // logged as the cause and then thrown.
                val total = arg1 as String
                val cached = arg2 as FragmentViolation
                val policy = StrictModeConfig.DEFAULT_POLICY
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $total", cached)
                // The violation is logged first and then rethrown, so the thread running this task
                // ends with it.
                throw cached
            }
            5 -> {
                val context = arg1 as ProfileInstallerInitializer
                val resolver = arg2 as Context
                // On API 28 and above the handler comes from h_2.a. Earlier versions use a plain
                // Handler. Both are bound to the main looper.
                val queueNoiseWindowSeconds = if (Build.VERSION.SDK_INT >= 28) {
                    h_2.a(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // nextInt(1000) gives 0 to 999, so the start is delayed by 5000 to 5999 ms. For
                // example, a draw of 250 posts after 5250 ms.
                val delayMs = Random().nextInt(kotlin.math.max(1000, 1))
                // Because the handler is bound to the main looper, BackgroundStarter runs on the
                // main thread after the delay, not on the thread that ran this task.
                queueNoiseWindowSeconds.postDelayed(
                    BackgroundStarter(resolver, 0),
                    (delayMs + 5000).toLong()
                )
            }
            6 -> {
                val notifyLocked = arg1 as q_2
                val tableNames = arg2 as Array<String>
                val tables = TrackerConstants.DEFAULT_FLAG
                val state = notifyLocked.b
                val cached = tableNames.copyOf()
                // The observers map is only walked while holding its lock, which excludes other
                // code that synchronizes on the same map.
                synchronized(state.observers) {
                    // Each key is cast to TableObserver and each value to a nullable k_2, so a
                    // null value in the map does not throw here.
                    for ((key, value) in state.observers) {
                        val tableName = key as TableObserver
                        val flag = value as k_2?
                    }
                }
            }
            7 -> {
                // arg2 is cast first, so a wrong runnable argument fails before the listener cast.
                // Either failure happens before the nested runnable runs.
                val screenPositions = arg2 as Runnable
                val payload = arg1 as PlayerCompletionListener
                try {
                    screenPositions.run()
                } finally {
                    // complete() is reached even if the runnable throws, matching type 0 with the
                    // argument roles kept in the same places.
                    payload.complete()
                }
            }
        }
    }
}
