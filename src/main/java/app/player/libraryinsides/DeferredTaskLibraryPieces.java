/*
 * Holds a query helper and a run switch whose action code decides what happens to the single
 * target object, with every path casting target to the type it expects. Case 9 drives the helper:
 * under a read lock it claims a pending flag and calls takeInvalidatedTableIds between Y and e on
 * the writable database. It then hands the resulting id set to every registered observer. The
 * other cases are short UI steps, among them swallowing two known back-press failures, showing the
 * keyboard once, a self-reposting auto-scroll step, an endless cleanup loop, bottom sheet settling
 * and a forwarded click.
 */
package app.player.libraryinsides;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView$SearchAutoComplete;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.y1_2;
import app.binding2.AudioMergeResultBinding;
import audiobinding.AudioSpeedBinding;
import app.binding2.AudioTrimBinding;
import com.brisabex.offline.audio.ui.audio.AudioSpeedActivity;
import com.brisabex.offline.audio.ui.audio.AudioTrimActivity;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.gif.ui.preview.GifPreviewActivity;
import com.brisabex.offline.video.ui.preview.VideoPreviewActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.ralvonia.decompressionking.R;
import app.binding.VideoToGifBinding;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import k0.w0_2;
import playback.PlaybackController;

/**
 * Cases of app.player.DeferredTask that only reach into libraries' own insides (AndroidX, Material, Room),
 * moved here unchanged; this file stays out of the build (see README).
 */
final class DeferredTaskLibraryPieces {
    /**
     * Each path casts target to its own type, so a code paired with an object of another type
     * throws ClassCastException.
     */
    Object target;

    // Reads the ids of invalidated tables and clears their invalidated flag.
    public final ha.i_2 takeInvalidatedTableIds() {
        i1.l_2 tracker = (i1.l_2) this.target;
        // listBuilder gathers the raw ids; what is returned is the result of z8.a_2.d on it.
        ha.i_2 listBuilder = new ha.i_2();
        // Column 0 of each row is read as the table id.
        Cursor cursor = tracker.a.l(new l1.a_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        // The cursor is closed on both paths. After a failure, closeFinally runs before the
        // throwable is rethrown; after success, the closeFinally call that follows the block
        // closes it.
        try {
            while (cursor.moveToNext()) {
                listBuilder.add(Integer.valueOf(cursor.getInt(0)));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, th);
            }
        }
        kotlin.io.CloseableKt.closeFinally(cursor, null);
        ha.i_2 invalidatedIds = z8.a_2.d(listBuilder);
        // The prepared statement is touched only when at least one id was found; an empty result
        // returns without running it.
        if (!invalidatedIds.isEmpty()) {
            // A null h ends the method with an exception after the cursor is already closed, so
            // the ids read are not returned.
            if (((i1.l_2) this.target).h == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            l1.h_2 cleanupStatement = ((i1.l_2) this.target).h;
            if (cleanupStatement == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            // r() is called once per call of this method, however many ids were found.
            cleanupStatement.r();
        }
        return invalidatedIds;
    }

    static void run(int action, Object target) {
        switch (action) {
            case 0:
                try {
                    // Back handling can fail after state has been saved or once the fragment host
                    // is gone. Only these two exact messages are swallowed; any other exception of
                    // the same type is rethrown.
                    RenameFailureTask.performBackPressed((RenameFailureTask) this.target);
                    return;
                } catch (IllegalStateException illegalState) {
                    // TextUtils.equals handles null, so an exception without a message does not
                    // match and is rethrown.
                    if (!TextUtils.equals(illegalState.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw illegalState;
                    }
                    return;
                } catch (NullPointerException nullPointer) {
                    if (!TextUtils.equals(nullPointer.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw nullPointer;
                    }
                    return;
                }
            case 1:
                g.b_2 drawable = (g.b_2) this.target;
                // The redraw request comes after a(true), so the repaint sees the new state.
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            case 2:
                y1_2 widget = (y1_2) this.target;
                // l is cleared before drawableStateChanged runs, so the refresh sees it as null.
                widget.l = null;
                widget.drawableStateChanged();
                return;
            case 3:
                SearchView$SearchAutoComplete searchText = (SearchView$SearchAutoComplete) this.target;
                // The keyboard is requested only while the flag is set. Clearing it makes later
                // runs of the same post do nothing.
                if (searchText.f) {
                    ((InputMethodManager) searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
                    searchText.f = false;
                    return;
                }
                return;
            case 4:
                // A null menu view or a null presenter ends this case with no effect.
                ActionMenuView actionMenuView = ((Toolbar) this.target).a;
                if (actionMenuView != null) {
                    androidx.appcompat.widget.o_2 presenter = actionMenuView.t;
                    if (presenter != null) {
                        presenter.n();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                q0.g_2 scrollHelper = (q0.g_2) this.target;
                // The scroller is restarted at most once per run of the flag, with the stop time
                // reset to -1 and h set to 0.5.
                if (scrollHelper.o) {
                    if (scrollHelper.m) {
                        scrollHelper.m = false;
                        q0.a_2 scroller = scrollHelper.a;
                        scroller.getClass();
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        // f is where the next elapsed span is measured from, as the step below
                        // shows, so setting it now makes the first span start at this restart.
                        scroller.e = currentAnimationTimeMillis;
                        scroller.f = currentAnimationTimeMillis;
                        scroller.g = -1L;
                        scroller.h = 0.5f;
                    }
                    q0.a_2 scroller = scrollHelper.a;
                    // Scrolling continues only while no stop time has passed (stop time plus i)
                    // and f() allows it.
                    if (!(scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + ((long) scroller.i))
                            && scrollHelper.f()) {
                        // Before the first scroll step, a one-off ACTION_CANCEL (action 3) is sent
                        // to the view so it abandons the touch it was tracking.
                        if (scrollHelper.n) {
                            // n is cleared before the event is sent, so the cancel goes out once
                            // per setting of n.
                            scrollHelper.n = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            // The cancel event is delivered straight to onTouchEvent and recycled
                            // right after, since obtain takes it from a shared pool.
                            scrollHelper.c.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // A zero f means start() was never called, so no elapsed time can be
                        // measured.
                        if (scroller.f == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float a2 = scroller.a(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - scroller.f;
                        // f moves to now, so each frame adds only its own span: with f at 1000 and
                        // now at 1016 the span is 16, and the next frame measures from 1016.
                        scroller.f = currentAnimationTimeMillis2;
                        // The factor is 4a − 4a²: 0 at a = 0 and a = 1, peaking at 1 when a = 0.5.
                        // For example, a = 0.25 gives 0.75, and 16 ms × 0.75 × d = 2 gives 24 px,
                        // truncated toward zero.
                        float factor = (-4.0f * a2 * a2) + (4.0f * a2);
                        int delta = (int) (elapsed * factor * scroller.d);
                        // The signed delta goes to scrollListBy, so a negative product scrolls the
                        // list the other way.
                        scrollHelper.q.scrollListBy(delta);
                        View view = scrollHelper.c;
                        WeakHashMap weakHashMap = w0_2.a;
                        // Each step reposts itself on the next animation frame.
                        view.postOnAnimation(this);
                        return;
                    }
                    // Once time is up or f() refuses, the flag is cleared and nothing is reposted.
                    scrollHelper.o = false;
                    return;
                }
                return;
            case 6:
                ((t0.e_2) this.target).p(0);
                return;
            case 7:
                TargetCasts.castTarget(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 9:
                // The read lock covers both the check and the read. The finally block releases it
                // on every path, including the early return.
                Lock readLock = ((i1.l_2) this.target).a.h.readLock();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(readLock, "readWriteLock.readLock()");
                // The lock is taken before the try, so the unlock in the finally block runs only
                // once the lock is held.
                readLock.lock();
                Set set;
                try {
                    try {
                        // compareAndSet lets only one run consume the pending flag, so concurrent
                        // runs return without reading the log.
                        if (!((i1.l_2) this.target).b() || !((i1.l_2) this.target).f.compareAndSet(true, false)
                                || ((i1.l_2) this.target).a.f().k0().J()) {
                            return;
                        }
                        l1.b_2 writableDatabase = ((i1.l_2) this.target).a.f().k0();
                        writableDatabase.Y();
                        try {
                            // takeInvalidatedTableIds runs between these calls on the writable
                            // database, and e() runs even if it throws.
                            set = takeInvalidatedTableIds();
                            // A throw from takeInvalidatedTableIds skips V.
                            writableDatabase.V();
                        } finally {
                            writableDatabase.e();
                        }
                    } catch (IllegalStateException | SQLiteException e2) {
                        // A closed or failing database is logged, not thrown, and the fallback set
                        // is used instead.
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e2);
                        set = ga.s.a;
                    }
                } finally {
                    readLock.unlock();
                    ((i1.l_2) this.target).getClass();
                }
                // An empty set, whether no table was invalidated or the database failed, skips the
                // observers.
                if (!set.isEmpty()) {
                    // The read lock is already released here, so observers run outside it but
                    // inside the map's monitor.
                    i1.l_2 tracker = (i1.l_2) this.target;
                    // Observers are notified while holding the map's monitor, so the map cannot
                    // change mid-iteration.
                    synchronized (tracker.j) {
                        Iterator iterator = tracker.j.iterator();
                        while (true) {
                            // The iterator is cast to l.e_2 for hasNext and next on each pass, and
                            // the loop ends with a return once no entry is left.
                            l.e_2 entries = (l.e_2) iterator;
                            if (!entries.hasNext()) {
                                return;
                            }
                            ((i1.k_2) ((Map.Entry) entries.next()).getValue()).a(set);
                        }
                    }
                }
                return;
            case 10:
                w1.e_2 layoutHelper = (w1.e_2) this.target;
                // k is cleared before u() runs, so u sees it as false.
                layoutHelper.k = false;
                layoutHelper.u();
                return;
            case 11:
                com.bumptech.glide.n_2 requestManager = (com.bumptech.glide.n_2) this.target;
                requestManager.c.g(requestManager);
                return;
            case 12:
                v2.c_2 cleanupQueue = (v2.c_2) this.target;
                cleanupQueue.getClass();
                // This loop has no exit. An interrupt is re-flagged on the thread but does not end
                // it, so this case never returns normally.
                while (true) {
                    try {
                        cleanupQueue.b((v2.b_2) cleanupQueue.c.remove());
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            case 20:
                t5.e_2 settleRunnable = (t5.e_2) this.target;
                // c is cleared first. While g() on the drag helper returns true, a(b) runs again.
                // Otherwise L is called with b only when the sheet's L field is 2, and the same
                // field check applies when there is no helper.
                settleRunnable.c = false;
                t0.e_2 dragHelper = ((BottomSheetBehavior) settleRunnable.e).M;
                if (dragHelper != null && dragHelper.g()) {
                    settleRunnable.a(settleRunnable.b);
                } else {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) settleRunnable.e;
                    if (behavior.L == 2) {
                        behavior.L(settleRunnable.b);
                    }
                }
                return;
            default:
                // The click goes to the inner view held at c.g, not to the TextInputLayout itself.
                View view2 = ((TextInputLayout) this.target).c.g;
                // jumpDrawablesToCurrentState makes state drawables show the post-click state
                // without animating.
                view2.performClick();
                view2.jumpDrawablesToCurrentState();
                return;
        }
    }
}
