/*
 * Holds the views of the format convert screen. The constructor takes eighteen views under neutral
 * names: button, findViewById1, layout2 and so on. It then gives each one the name the screen's
 * listeners read, such as btnPick or chipPng. Only the order of the constructor arguments decides
 * which view becomes which named chip or button. Both names of a pair are the same final object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the format convert screen (activity_image_format_convert); the other names are the ones its listeners read.
 */
public final class ImageFormatBinding implements ViewBinding {
    /**
     * Root ConstraintLayout, also exposed as root and returned by getRoot.
     */
    public final ConstraintLayout view;
    public final MaterialButton button;
    public final MaterialButton button1;
    public final TextView button2;
    public final LinearLayout layout;
    public final MaterialCardView card;
    /**
     * Eight positional chip TextViews. They are given names in the constructor in this order: Bmp,
     * Gif, Heic, Jpeg, Jpg, Png, Tiff, Webp.
     */
    public final TextView findViewById;
    public final TextView findViewById1;
    public final TextView findViewById2;
    public final TextView findViewById3;
    public final TextView findViewById4;
    public final TextView findViewById5;
    public final TextView findViewById6;
    public final TextView findViewById7;
    public final ImageView imageView;
    public final LinearLayout layout2;
    public final ToolbarBinding toolbarBinding;
    public final TextView textView;
    /**
     * Every field below is a second name for a positional field above.
     */
    public final ConstraintLayout root;
    public final ToolbarBinding toolbar;
    public final MaterialButton btnGenerate;
    public final MaterialButton btnPick;
    public final TextView btnReselect;
    public final LinearLayout contentGroup;
    public final MaterialCardView cardUpload;
    public final TextView chipBmp;
    public final TextView chipGif;
    public final TextView chipHeic;
    public final TextView chipJpeg;
    public final TextView chipJpg;
    public final TextView chipPng;
    public final TextView chipTiff;
    public final TextView chipWebp;
    public final ImageView previewImage;
    public final LinearLayout placeholderView;
    public final LinearLayout layoutPickHint;
    public final TextView originalInfoText;
    public final TextView infoText;

    /**
     * All views are matched by position. For example, the sixth TextView after card becomes
     * chipPng, so inserting or dropping one argument shifts every later chip name.
     */
    public ImageFormatBinding(ConstraintLayout view, MaterialButton button, MaterialButton button1, TextView button2, LinearLayout layout, MaterialCardView card, TextView findViewById, TextView findViewById1, TextView findViewById2, TextView findViewById3, TextView findViewById4, TextView findViewById5, TextView findViewById6, TextView findViewById7, ImageView imageView, LinearLayout layout2, ToolbarBinding toolbarBinding, TextView textView) {
        this.view = view;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.layout = layout;
        this.card = card;
        this.findViewById = findViewById;
        this.findViewById1 = findViewById1;
        this.findViewById2 = findViewById2;
        this.findViewById3 = findViewById3;
        this.findViewById4 = findViewById4;
        this.findViewById5 = findViewById5;
        this.findViewById6 = findViewById6;
        this.findViewById7 = findViewById7;
        this.imageView = imageView;
        this.layout2 = layout2;
        this.toolbarBinding = toolbarBinding;
        this.textView = textView;
        this.root = view;
        this.toolbar = toolbarBinding;
        // button and button1 become btnGenerate and btnPick. btnReselect is a TextView, not a
        // MaterialButton.
        this.btnGenerate = button;
        this.btnPick = button1;
        this.btnReselect = button2;
        this.contentGroup = layout;
        this.cardUpload = card;
        // findViewById through findViewById7 map one to one onto the chip names. Reordering these
        // lines changes which view each chip name controls.
        this.chipBmp = findViewById;
        this.chipGif = findViewById1;
        this.chipHeic = findViewById2;
        this.chipJpeg = findViewById3;
        this.chipJpg = findViewById4;
        this.chipPng = findViewById5;
        this.chipTiff = findViewById6;
        this.chipWebp = findViewById7;
        this.previewImage = imageView;
        // placeholderView and layoutPickHint are the same layout2, so hiding one hides the other.
        this.placeholderView = layout2;
        this.layoutPickHint = layout2;
        // originalInfoText and infoText are the same textView, and text set through either name
        // replaces text set through the other.
        this.originalInfoText = textView;
        this.infoText = textView;
    }

    /**
     * The return type is View here, so callers need a cast to use the root as a ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return view;
    }
}
