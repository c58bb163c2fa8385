/*
 * Shows the unsupported-format toast with the file's upper-cased extension put into the string
 * resource. It returns Unit, so Kotlin code can call it as a no-argument function.
 */
package callbacks;

import app.base.BaseActivity;

import com.ralvonia.decompressionking.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * The preview's error callback on the video screens (kind 1 extract audio, 2 convert, 3 merge,
 * 4 speed, 5 trim): tells the user that the file's format can't be previewed.
 */
public final class ProgressCallback implements Function0<Unit> {
    public final String path;
    public final int kind;
    public final BaseActivity activity;

    public ProgressCallback(String path, int kind, BaseActivity activity) {
        this.path = path;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Takes the text after the last dot, or an empty string when there is none, so "clip.mov"
        // gives "MOV"; Locale.ROOT keeps the casing the same in every device language.
        String extension = StringsKt.substringAfterLast(this.path, '.', "").toUpperCase(Locale.ROOT);
        this.activity.showToast(this.activity.getString(R.string.video_preview_format_unsupported, extension));
        return Unit.INSTANCE;
    }
}
