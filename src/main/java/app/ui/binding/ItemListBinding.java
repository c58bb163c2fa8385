package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the list screen. Every field is final and assigned once in the constructor.
 * The RecyclerView is stored as given, and this class sets no adapter or layout manager on it.
 */
public final class ItemListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView labelOne;
    @NonNull public final TextView labelTwo;
    @NonNull public final TextView labelThree;
    @NonNull public final TextView labelFour;
    @NonNull public final ImageView emptyIcon;
    @NonNull public final RecyclerView itemList;
    @NonNull public final LinearLayout topPanel;
    @NonNull public final LinearLayout middlePanel;
    @NonNull public final LinearLayout bottomPanel;
    @NonNull public final ToolbarBinding adBanner;
    @NonNull public final MaterialCardView listCard;
    @NonNull public final MaterialButton primaryButton;
    @NonNull public final MaterialButton secondaryButton;
    @NonNull public final SeekBar volumeSeek;
    @NonNull public final SeekBar qualitySeek;

    /**
     * Argument order differs from field order. volumeSeek and qualitySeek share a type, and so do
     * the four numbered labels. Swapping either group compiles and moves a control under the
     * other's name.
     */
    public ItemListBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull MaterialButton primaryButton,
                           @NonNull MaterialButton secondaryButton,
                           @NonNull MaterialCardView listCard,
                           @NonNull ImageView emptyIcon,
                           @NonNull LinearLayout topPanel,
                           @NonNull LinearLayout middlePanel,
                           @NonNull LinearLayout bottomPanel,
                           @NonNull RecyclerView itemList,
                           @NonNull SeekBar volumeSeek,
                           @NonNull SeekBar qualitySeek,
                           @NonNull ToolbarBinding adBanner,
                           @NonNull TextView labelOne,
                           @NonNull TextView labelTwo,
                           @NonNull TextView labelThree,
                           @NonNull TextView labelFour) {
        // The @NonNull marks are not enforced. A null is stored as is.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.emptyIcon = emptyIcon;
        this.itemList = itemList;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.adBanner = adBanner;
        this.listCard = listCard;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.volumeSeek = volumeSeek;
        this.qualitySeek = qualitySeek;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
