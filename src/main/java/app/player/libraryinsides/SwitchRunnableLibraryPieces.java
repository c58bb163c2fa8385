/*
 * Carries out one small step on a target object picked by an action number. run() casts target to
 * the type its case expects and works only on that object's fields and methods, so cases share no
 * state and calls may come in any order. The caller must pair each action with the matching target
 * type, or the cast throws ClassCastException. The activity-recreate case reads
 * ActivityRecreateHelper's static fields and handler. It falls back to a plain recreate() whenever
 * any of them is missing or a reflective step fails.
 */
package app.player.libraryinsides;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.m_2;
import app.actionmode.TaskRunnable;
import app.audio.merge.ResultViewUpdater;
import app.base.BaseActivity;
import app.binding.editor.ExportBinding;
import app.collections.FileCopyUtils;
import app.compat.ActivityRecreateHelper;
import app.compat.RecreateLifecycleCallbacks;
import app.files.FileUtils;
import app.image.ui.ImageBucket;
import kotlin.jvm.internal.Intrinsics;
import app.io.ViewBindings;
import app.jaldetro.CropRect;
import app.persistence.InvalidationTrackerState;
import app.persistence.ObservedTableState;
import app.refs.IntRef;
import app.sidesheet.SettlingTracker;
import app.tasks.DispatchTask;
import app.textfield.ClearTextIconDelegate;
import app.textfield.PreviewView;
import app.ui.BaseFragment;
import app.ui.TransitionUtils;
import app.ui.binding.ItemListBinding;
import app.ui.binding2.PdfCropBinding;
import app.videopreview.VideoPreviewController;
import app.widget.DragHelper;
import com.brisabex.offline.audio.ui.result.AudioMergeResultActivity;
import com.brisabex.offline.data.AppDatabase;
import com.brisabex.offline.document.ui.pdf.PdfCropActivity;
import com.brisabex.offline.document.ui.result.DocConvertResultActivity;
import com.brisabex.offline.document.ui.result.MergeResultActivity;
import com.brisabex.offline.document.ui.result.PdfToJpgResultActivity;
import com.brisabex.offline.document.ui.result.SplitResultActivity;
import com.brisabex.offline.gif.ui.gif.VideoToGifActivity;
import com.brisabex.offline.gif.ui.result.GifConvertProgressActivity;
import com.brisabex.offline.idphoto.ui.IdPhotoAlbumActivity;
import com.brisabex.offline.image.ui.image.ImagePickerActivity;
import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import com.brisabex.offline.model.ExportRecord;
import com.brisabex.offline.video.ui.result.VideoProcessingActivity;
import com.brisabex.offline.video.ui.video.VideoCropActivity;
import com.brisabex.offline.video.ui.widget.CropOverlayView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Cases of app.player.SwitchRunnable that only reach into libraries' own insides (AndroidX, Material, Room),
 * moved here unchanged; this file stays out of the build (see README).
 */
final class SwitchRunnableLibraryPieces {
    /**
     * Each call runs one case and returns, with no check before the cast. Besides 3 and 25,
     * actions 10 to 23, negative values and values above 28 also reach the default branch.
     */
    static void run(int action, Object target) {
        switch (action) {
            case 0:
                RenameFailureTask renameFailureTask = (RenameFailureTask) target;
                renameFailureTask.invalidateOptionsMenu();
                return;
            case 1:
                DrawSyncExecutor drawSyncExecutor = (DrawSyncExecutor) target;
                // pendingAction is cleared only after it returns, so if it throws it stays set and
                // runs again on the next call.
                Runnable runnable = drawSyncExecutor.pendingAction;
                // A null pendingAction makes this case a no-op. After a normal return the action
                // is gone, so a second call does nothing.
                if (runnable != null) {
                    runnable.run();
                    drawSyncExecutor.pendingAction = null;
                    return;
                }
                return;
            case 2:
                ExportCallback.dispatch((ExportCallback) target);
                return;
            // Any action without its own case reaches this branch, including 3 and 25, so target
            // must then be a TextInputLayout.
            default:
                ((TextInputLayout) target).d.requestLayout();
                return;
            case 4:
                Activity activity = (Activity) target;
                // A finishing activity is not recreated on any path, and the case returns without
                // touching it.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    // From API 28 on, a plain recreate() is used. Older levels try the reflective
                    // path below first.
                    if (sdkInt >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        // On API 26 and 27 the activity is relaunched through ActivityThread
                        boolean isOreo = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = ActivityRecreateHelper.requestRelaunchActivityMethod;
                        // The reflective path is taken only if a stop method was found, and on 26
                        // or 27 only if the relaunch method was also found. Otherwise recreated
                        // stays false and the plain recreate() below runs.
                        if ((!isOreo || relaunchMethod != null)
                                && (ActivityRecreateHelper.performStopAltMethod != null
                                        || ActivityRecreateHelper.performStopMethod != null)) {
                            try {
                                // A null token or ActivityThread leaves recreated false, so the
                                // plain recreate() below runs. A throw from either field read,
                                // including one from a null field handle, ends up there too
                                // through the catch.
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateLifecycleCallbacks callbacks = new RecreateLifecycleCallbacks(activity);
                                        // The callbacks are registered before the relaunch and
                                        // removed only through a runnable posted in finally, so
                                        // they stay registered until the main handler runs that
                                        // post.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreateHelper.mainHandler;
                                        // This post is queued on the main handler before the
                                        // relaunch call and ahead of the cleanup post, so the
                                        // handler runs it first.
                                        handler.post(new androidx.appcompat.widget.k_2(callbacks, token, 1));
                                        try {
                                            if (isOreo) {
                                                // Reached only when isOreo is true, which the check
                                                // above requires to have found relaunchMethod, so it
                                                // cannot be null here.
                                                relaunchMethod.invoke(activityThread, token, null, null, 0,
                                                        Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                // Below API 26 the reflective setup only wraps a
                                                // plain recreate(), so the callbacks are already
                                                // registered when it is called.
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new androidx.appcompat.widget.k_2(application, callbacks, 2));
                                        }
                                        // Set only after the relaunch call returns. If it throws,
                                        // the cleanup is still posted, the Throwable is swallowed
                                        // and recreate() runs as a fallback.
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    // If the recreate() inside the reflective path threw, this is the second time
                    // it is called.
                    if (!recreated) {
                        activity.recreate();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 6:
                ArrayList arrayList = (ArrayList) target;
                // A null list fails here with a NullPointerException naming $transitioningViews,
                // before any view changes.
                Intrinsics.checkNotNullParameter(arrayList, "$transitioningViews");
                // 4 is View.INVISIBLE. The views stay laid out but are not drawn.
                TransitionUtils.setViewsVisibility(4, arrayList);
                return;
            case 7:
                BaseFragment baseFragment = (BaseFragment) target;
                baseFragment.viewLifecycleOwner.savedStateController.performRestore(baseFragment.savedRegistryState);
                // Cleared after the restore so the same saved state is never applied twice.
                baseFragment.savedRegistryState = null;
                return;
            case 8:
                i0_2 processOwner = (i0_2) target;
                Intrinsics.checkNotNullParameter(processOwner, "this$0");
                // ON_PAUSE is sent only when b is 0. ON_STOP additionally needs a to be 0 and c to
                // be set, so it never comes before that pause.
                if (processOwner.b == 0) {
                    processOwner.c = true;
                    processOwner.f.f(m_2.ON_PAUSE);
                }
                // Example: with b and a both 0, one call sends pause and then stop. With b 0 and a
                // 1, only pause is sent. A later call with b at 1 and a at 0 then sends only stop,
                // because c stayed true.
                if (processOwner.a == 0 && processOwner.c) {
                    processOwner.f.f(m_2.ON_STOP);
                    // d becomes true only on this path, after ON_STOP has gone out.
                    processOwner.d = true;
                    return;
                }
                return;
            case 9:
                InvalidationTrackerState invalidationTrackerState = (InvalidationTrackerState) target;
                // Locks are taken in a fixed order, state lock first and then tableState. Code
                // that takes both must use the same order.
                synchronized (invalidationTrackerState.lock) {
                    // initialized is cleared under the same lock, so a reader that takes that lock
                    // never sees it true alongside stale trigger flags.
                    invalidationTrackerState.initialized = false;
                    ObservedTableState tableState = invalidationTrackerState.tableState;
                    synchronized (tableState) {
                        // Arrays.fill clears the existing array in place, so anything holding
                        // triggerStates sees the cleared flags.
                        Arrays.fill(tableState.triggerStates, false);
                        // All trigger flags are reset and needsSync is set, so the next sync
                        // treats every table as untracked.
                        tableState.needsSync = true;
                    }
                    // Only a non-null resource is closed, and this case leaves the field's
                    // reference as it is.
                    Closeable closeable = invalidationTrackerState.resource;
                    if (closeable != null) {
                        try {
                            closeable.close();
                        } catch (IOException e) {
                            // IOException from close() is rethrown unchecked while the state lock
                            // is still held.
                            throw rethrow(e);
                        }
                    }
                }
                return;
            case 24:
                ((CarouselLayoutManager) target).r0();
                return;
            case 26:
                SettlingTracker settlingTracker = (SettlingTracker) target;
                // Cleared first so a new settle runnable can be posted while this one runs.
                settlingTracker.settleRunnablePosted = false;
                // behavior is cast without a check, so this case only works for trackers whose
                // behavior is a SideSheetBehavior.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settlingTracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While dragHelper is still settling, the loop continues. Otherwise, when h is 2,
                // y receives targetState.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.y(settlingTracker.targetState);
                        return;
                    }
                    return;
                }
                settlingTracker.continueSettlingToState(settlingTracker.targetState);
                return;
            case 27:
                ((ClearTextIconDelegate) target).animateIcon(true);
                return;
            case 28:
                PreviewView previewView = (PreviewView) target;
                // The popup state is read once, so the icon and the field cannot disagree if the
                // popup changes between the two writes.
                boolean isPopupShowing = previewView.autoCompleteView.isPopupShowing();
                // The icon state and popupShowing both follow the popup's current state.
                previewView.setIconChecked(isPopupShowing);
                previewView.popupShowing = isPopupShowing;
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the checked exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
