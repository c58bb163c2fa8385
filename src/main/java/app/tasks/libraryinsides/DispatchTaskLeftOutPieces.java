/*
 * Runs one of four actions chosen by kind, and each action casts the three untyped arguments to
 * its own types. Case 0 hands an executor to a loader obtained from a provider and starts loading,
 * reporting any failure to the scopes callback. Case 1 applies a pending visibility change for an
 * operation once, and case 2 sets a transition epicenter from a rectangle and a view. Case 3 ends
 * a view transition on a container and removes an animation's signal. The arguments are read once
 * into locals before the switch, and every case returns on its own.
 */
package app.tasks;

// Left out of the build (build/left-out.txt): cases of DispatchTask.run that no job reaches.
// Cases 0 to 3 are library insides that the decompiler merged in (emoji2's font-request loader,
// the fragment container's special effects and transition epicenter); they need those libraries'
// private classes. Case 11 deletes a file for ChoiceDialogListener's case 1, which only
// RenameDeleteListener builds, and nothing in the app opens that dialog; its c_2.Y and
// CompletionRunnable stand nowhere. They are kept here as they stood.

import android.view.View;

import android.graphics.Rect;
import app.actionmode.EffectController;
import app.dialog.FileOperationCallback;
import app.ui.AnimationInfo;
import app.ui.CompletionRunnable;
import app.ui.ContainerEffects;
import app.ui.DialogController;
import app.ui.TransitionHelper;
import compat.CompatHelpers;
import fonts.FontRequestHolder;
import java.util.concurrent.ThreadPoolExecutor;
import app.player.FileNameBuilder;
import android.app.Activity;
import java.io.File;
import java.util.List;

import kt.KtSupport;

final class DispatchTaskLeftOutPieces {
    /**
     * kind picks the case in run, and arg1 to arg3 are the payloads that case casts; a payload of
     * the wrong type fails with ClassCastException at the cast.
     */
    public final int kind = 0;
    public final Object arg1 = null, arg2 = null, arg3 = null;

    public final void run() {
        Object second = this.arg2;
        Object third = this.arg3;
        Object first = this.arg1;
        // A kind other than 0 to 3 matches no case, and run returns without doing anything.
        switch (this.kind) {
            case 0:
                FontRequestHolder fontRequestHolder = (FontRequestHolder) first;
                CoroutineScopes scopes = (CoroutineScopes) second;
                ThreadPoolExecutor performCreateEmojiCompatConfig2 = (ThreadPoolExecutor) third;
                // Throws NullPointerException on a null holder before any provider or executor
                // work starts.
                fontRequestHolder.getClass();
                try {
                    ForegroundScanManager scanManager = CompatHelpers.createProvider(fontRequestHolder.request);
                    // A missing provider becomes an exception so the catch below reports it and
                    // shuts the executor down.
                    if (scanManager == null) throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    // A loader of another type throws ClassCastException here, which the catch
                    // below also handles, because it catches every Throwable raised in the try.
                    MediaBrowserFragment emojiCompatMetadataLoader2 = (MediaBrowserFragment) scanManager.loader;
                    // The executor is assigned under the loader's lock, so code holding that lock
                    // on another thread sees the new value.
                    synchronized (emojiCompatMetadataLoader2.lock) {
                        emojiCompatMetadataLoader2.executor = performCreateEmojiCompatConfig2;
                    }
                    // From here on the wrapper shuts the executor down after success or failure,
                    // so this case does not shut it down itself.
                    scanManager.loader.load(new ExecutorShutdownCallback(scopes, performCreateEmojiCompatConfig2));
                    return;
                } catch (Throwable throwable) {
                    // Nothing has been handed to the wrapper yet, so the executor is shut down
                    // here.
                    scopes.onFailed(throwable);
                    performCreateEmojiCompatConfig2.shutdown();
                    return;
                }
            case 1:
                List awaitingContainerChanges2 = (List) first;
                DialogController operation2 = (DialogController) second;
                ContainerEffects controller = (ContainerEffects) third;
                // Each null payload fails here with an exception carrying the captured name,
                // before the list is touched.
                KtSupport.checkNotNullParameter(awaitingContainerChanges2, "$awaitingContainerChanges");
                KtSupport.checkNotNullParameter(operation2, "$operation");
                KtSupport.checkNotNullParameter(controller, "this$0");
                // Only the first run for an operation applies visibility. Once the operation is
                // removed, a later run does nothing.
                if (awaitingContainerChanges2.contains(operation2)) {
                    // The operation is removed before visibility is applied, so even if applying
                    // throws, the operation is no longer pending.
                    awaitingContainerChanges2.remove(operation2);
                    View view = operation2.fragment.view;
                    int kind = operation2.kind;
                    // The operation's fragment must already have a view; a null one fails this
                    // check, and visibility is not applied.
                    KtSupport.checkNotNullExpressionValue(view, "view");
                    FileNameBuilder.applyVisibility(kind, view);
                    return;
                }
                return;
            case 2:
                TransitionHelper transitionHelper = (TransitionHelper) first;
                View epicenterView = (View) second;
                Rect lastInEpicenterRect = (Rect) third;
                // The helper is only null-checked, because the static setEpicenter call takes just
                // the rectangle and the view.
                KtSupport.checkNotNullParameter(transitionHelper, "$impl");
                // epicenterView is not checked and is passed to setEpicenter as given, including
                // null.
                KtSupport.checkNotNullParameter(lastInEpicenterRect, "$lastInEpicenterRect");
                TransitionHelper.setEpicenter(lastInEpicenterRect, epicenterView);
                return;
            case 3:
                ContainerEffects effects = (ContainerEffects) first;
                View view2 = (View) second;
                // The animation info is held through its EffectController type, and removeSignal
                // is called through that type.
                EffectController info = (AnimationInfo) third;
                KtSupport.checkNotNullParameter(effects, "this$0");
                KtSupport.checkNotNullParameter(info, "$animationInfo");
                // The view is not null-checked. The transition is ended before the animation
                // signal is removed.
                effects.container.endViewTransition(view2);
                info.removeSignal();
                return;
        }
    }
}
