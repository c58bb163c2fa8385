/*
 * Holds the widgets of the audio merge result screen: action controls, a playback seek bar and
 * play control, a toolbar, and labels describing the produced file. The single constructor copies
 * nineteen arguments into public final fields, in declaration order, without checking them. The
 * set of referenced views is fixed for the instance's lifetime. getRoot returns the outer
 * LinearLayout that represents the whole binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_audio_merge_result.
 */
public final class AudioMergeResultBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Delete, info, rename and share are LinearLayouts, so they act through click listeners rather
     * than any button API. btnSaveLocal is the only MaterialButton.
     */
    public final LinearLayout btnDeleteResult;
    public final LinearLayout btnInfoResult;
    /**
     * An ImageView, so a play or pause look is shown by changing its drawable rather than its
     * text.
     */
    public final ImageView btnPlayResult;
    public final LinearLayout btnRenameResult;
    public final MaterialButton btnSaveLocal;
    public final LinearLayout btnShareResult;
    /**
     * Platform SeekBar with integer progress. tvCurrentTime and tvTotalTime are separate labels,
     * so nothing here keeps them in step with the bar.
     */
    public final SeekBar seekbarResult;
    /**
     * A nested ToolbarBinding, so the toolbar's widgets are reached through its fields.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvCurrentTime;
    /**
     * Several label pairs have similar names, such as tvOutputFilename and tvResultFilename. They
     * are distinct views, so setting one leaves the other untouched.
     */
    public final TextView tvOutputFilename;
    public final TextView tvOutputInfo;
    public final TextView tvResultCountHint;
    public final TextView tvResultFileCount;
    public final TextView tvResultFilename;
    public final TextView tvResultFormatHint;
    public final TextView tvResultOutputFormat;
    public final TextView tvSavedPercent;
    public final TextView tvTotalTime;

    /**
     * Nineteen positional arguments, ten of them consecutive TextViews at the end. Passing two of
     * those in the wrong order compiles and shows text in the wrong label.
     */
    public AudioMergeResultBinding(LinearLayout rootView, LinearLayout btnDeleteResult, LinearLayout btnInfoResult, ImageView btnPlayResult, LinearLayout btnRenameResult, MaterialButton btnSaveLocal, LinearLayout btnShareResult, SeekBar seekbarResult, ToolbarBinding toolbar, TextView tvCurrentTime, TextView tvOutputFilename, TextView tvOutputInfo, TextView tvResultCountHint, TextView tvResultFileCount, TextView tvResultFilename, TextView tvResultFormatHint, TextView tvResultOutputFormat, TextView tvSavedPercent, TextView tvTotalTime) {
        this.rootView = rootView;
        this.btnDeleteResult = btnDeleteResult;
        this.btnInfoResult = btnInfoResult;
        this.btnPlayResult = btnPlayResult;
        this.btnRenameResult = btnRenameResult;
        this.btnSaveLocal = btnSaveLocal;
        this.btnShareResult = btnShareResult;
        this.seekbarResult = seekbarResult;
        this.toolbar = toolbar;
        this.tvCurrentTime = tvCurrentTime;
        this.tvOutputFilename = tvOutputFilename;
        this.tvOutputInfo = tvOutputInfo;
        this.tvResultCountHint = tvResultCountHint;
        this.tvResultFileCount = tvResultFileCount;
        this.tvResultFilename = tvResultFilename;
        this.tvResultFormatHint = tvResultFormatHint;
        this.tvResultOutputFormat = tvResultOutputFormat;
        this.tvSavedPercent = tvSavedPercent;
        this.tvTotalTime = tvTotalTime;
    }

    /**
     * Returns rootView directly; a null root passed in comes back as null.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
