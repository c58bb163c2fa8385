/*
 * Holds direct references to the views of a panel layout so callers can reach them without
 * lookups, and one class serves more than one layout. The first constructor fixes variant at 3 and
 * fills the fields with crop-screen widgets, while the second takes the variant from its caller
 * and puts a different set of widgets into the same fields. Because the fields are typed loosely,
 * what each one actually holds depends on the constructor used, and callers must check variant
 * before casting a field to a concrete widget class.
 */
package app.binding2;

import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisabex.offline.video.ui.widget.CropOverlayView;

import androidx.viewbinding.ViewBinding;

public final class CropPanelBinding implements ViewBinding {
    // Identifies which layout this binding was created for.
    public final int variant;
    public final LinearLayout rootView;
    /**
     * Typed as View so either constructor can store its own widget here: an ImageButton from the
     * first, a LinearLayout from the second; the same holds for the other View-typed fields.
     */
    public final View firstButton;
    public final View secondButton;
    public final View cropOverlay;
    public final ImageView ivCropPreview;
    public final LinearLayout cropPanel;
    public final View seekLayer;
    public final LinearLayout layoutAspectOptions;
    public final ProgressBar progressDeskew;
    public final View deskewSeekBar;
    public final View textureView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final View trailingView;

    /**
     * Binds the crop layout with variant fixed at 3 whatever the caller wants. Arguments map by
     * position: the sixteen widgets after the root go, in order, into firstButton through
     * trailingView as the fields are declared.
     */
    public CropPanelBinding(LinearLayout linearLayout, ImageButton imageButton, ImageButton imageButton2, CropOverlayView cropOverlayView, ImageView imageView, LinearLayout linearLayout2, RelativeLayout relativeLayout, LinearLayout linearLayout3, ProgressBar progressBar, SeekBar seekBar, TextureView textureView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.variant = 3;
        this.rootView = linearLayout;
        this.firstButton = imageButton;
        this.secondButton = imageButton2;
        this.cropOverlay = cropOverlayView;
        this.ivCropPreview = imageView;
        this.cropPanel = linearLayout2;
        this.seekLayer = relativeLayout;
        this.layoutAspectOptions = linearLayout3;
        this.progressDeskew = progressBar;
        this.deskewSeekBar = seekBar;
        this.textureView = textureView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.trailingView = textView6;
    }

    /**
     * Binds a different layout into the same fields with a caller-chosen variant; here seekLayer
     * receives an EditText, textureView a RecyclerView and trailingView a HorizontalScrollView, so
     * code written against the first constructor's widget types must not run on these instances.
     */
    public CropPanelBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, EditText editText, ImageView imageView, ImageView imageView2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, ProgressBar progressBar, RecyclerView recyclerView, HorizontalScrollView horizontalScrollView, TextView textView4, TextView textView5, int i3) {
        this.variant = i3;
        this.rootView = linearLayout;
        this.cropPanel = linearLayout2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.seekLayer = editText;
        this.ivCropPreview = imageView;
        this.deskewSeekBar = imageView2;
        this.layoutAspectOptions = linearLayout3;
        this.firstButton = linearLayout4;
        this.secondButton = linearLayout5;
        this.cropOverlay = linearLayout6;
        this.progressDeskew = progressBar;
        this.textureView = recyclerView;
        this.trailingView = horizontalScrollView;
        this.fourthText = textView4;
        this.fifthText = textView5;
    }

    /**
     * Returns the same root as getRoot but keeps its LinearLayout type, sparing callers the cast
     * that getRoot's View return type would need.
     */
    public final LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
