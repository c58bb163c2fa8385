/*
 * A function object whose invoke dispatches on kind and acts on target. Kind 0 takes a map entry,
 * null-checks it, and passes target as a collection, together with a value produced from the
 * entry's View, to ga.o_2.h2. Kind 1 sets flag k on target, and kind 26 renders one element for a
 * collection's text. Kinds 21, 22, 23 and 25 hand the argument to onToolSelected as a
 * ToolItemConfig; its branches cast target to a convert-hub activity and start
 * CoroutineScopes.runWithCallbacks with two tasks built from that activity and the tool.
 */
package app.ui;

// Left out of the build (build/left-out.txt): pieces of LambdaAdapter that no job reaches.
// Kinds 0, 1 and 26 are library insides that the decompiler merged in (a view-collecting entry
// callback, an a2 owner flag, AbstractCollection's self-reference guard in toString); they need
// those libraries' private classes. Kinds 21 to 25 pick a format-hub tool through
// CoroutineScopes.runWithCallbacks with AudioConvertTask, GifConvertTask and VideoConvertTask,
// which stand nowhere, and nothing in the app builds a LambdaAdapter of those kinds (each hub's
// adapter calls its own onToolSelected). They are kept here as they stood.

import android.content.Intent;

import app.audio.AudioConvertTask;
import app.document.DocumentConvertTask;
import app.gif.GifConvertTask;
import app.video.VideoConvertTask;
import com.ralvonia.decompressionking.R;
import com.ralvonia.formatfactory.ui.audio.AudioConvertActivity;
import com.ralvonia.formatfactory.ui.document.DocumentConvertActivity;
import com.ralvonia.formatfactory.ui.gif.GifConvertActivity;
import com.ralvonia.formatfactory.ui.image.ImageConvertActivity;
import com.ralvonia.formatfactory.ui.video.VideoConvertActivity;
import toolconfig.ToolItemConfig;
import za.CoroutineScopes;

final class LambdaAdapterLeftOutPieces {
    /**
     * kind picks the branch; 24, and any other value without a case, skips every branch and
     * returns Unit.
     */
    public final int kind = 0;
    /**
     * target's type depends on kind: a Collection for 0, an a2.h_2 for 1, the ga.a_2 being
     * rendered for 26, and a hub activity for the tool kinds.
     */
    public final Object target = null;

    public final Object invoke(Object arg) {
            // Unit.INSTANCE is what a Kotlin function type returns for a body with no value, so
            // the branches that only act return it.
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (kind) {
                case 0:
                    Map.Entry<?, ?> entry = (Map.Entry) arg;
                    // checkNotNullParameter throws with the name "entry" when arg is null, before
                    // the entry's value is read.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
                    // The target must be a Collection, and the entry's value must be a View.
                    return ga.o_2.h2((Collection) this.target, k0.k0_2.k((View) entry.getValue()));
                case 1:
                    a2.h_2 owner = (a2.h_2) this.target;
                    owner.k = true;
                    return unit;
                // Four kinds share one body; onToolSelected reads kind itself to choose the hub,
                // so the case label only admits the value.
                case 21:
                    onToolSelected((ToolItemConfig) arg);
                    return unit;
                case 22:
                    onToolSelected((ToolItemConfig) arg);
                    return unit;
                case 23:
                    onToolSelected((ToolItemConfig) arg);
                    return unit;
                case 25:
                    onToolSelected((ToolItemConfig) arg);
                    return unit;
                case 26:
                    // Printing a placeholder for the target itself stops a collection that
                    // contains itself from recursing endlessly while its elements are rendered.
                    return arg == ((ga.a_2) this.target) ? "(this Collection)" : String.valueOf(arg);
            }
            return unit;
    }

            case 21:
                /**
                 * Rejects a null tool with a NullPointerException naming "tool", before any cast
                 * of target.
                 */
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolItemConfig, "tool");
                AudioConvertActivity audioConvertActivity = (AudioConvertActivity) target;
                /**
                 * getClass() dereferences the cast activity, so a null target throws here before
                 * either task is built.
                 */
                audioConvertActivity.getClass();
                /**
                 * The two tasks get identical activity and tool arguments and differ only in the
                 * last one: 0 for the first task and 1 for the second. runWithCallbacks receives
                 * the activity as its first argument.
                 */
                CoroutineScopes.runWithCallbacks(audioConvertActivity, new AudioConvertTask(audioConvertActivity, toolItemConfig, 0), new AudioConvertTask(audioConvertActivity, toolItemConfig, 1));
                return;
            case 22:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolItemConfig, "tool");
                DocumentConvertActivity documentConvertActivity = (DocumentConvertActivity) target;
                documentConvertActivity.getClass();
                /**
                 * Unlike the other hubs, DocumentConvertTask takes the activity twice, ahead of
                 * the tool.
                 */
                CoroutineScopes.runWithCallbacks(documentConvertActivity, new DocumentConvertTask(documentConvertActivity, documentConvertActivity, toolItemConfig, 0), new DocumentConvertTask(documentConvertActivity, documentConvertActivity, toolItemConfig, 1));
                return;
            case 23:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolItemConfig, "tool");
                GifConvertActivity gifConvertActivity = (GifConvertActivity) target;
                gifConvertActivity.getClass();
                CoroutineScopes.runWithCallbacks(gifConvertActivity, new GifConvertTask(gifConvertActivity, toolItemConfig, 0), new GifConvertTask(gifConvertActivity, toolItemConfig, 1));
                return;
            // Covers kind 25 and any other unlisted value.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toolItemConfig, "tool");
                VideoConvertActivity videoConvertActivity = (VideoConvertActivity) target;
                videoConvertActivity.getClass();
                CoroutineScopes.runWithCallbacks(videoConvertActivity, new VideoConvertTask(videoConvertActivity, toolItemConfig, 0), new VideoConvertTask(videoConvertActivity, toolItemConfig, 1));
                return;

}
