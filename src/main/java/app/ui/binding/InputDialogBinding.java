/*
 * Holds the input dialog's views, which the caller finds and passes to the constructor, under
 * descriptive names. It stores several of them again under a second set of names. The one lookup
 * it performs is lockOverlay, searched inside rootLayout's hierarchy during construction. getRoot
 * returns that same root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding2.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Not declared final. getRoot is final, so a subclass cannot change which root it returns.
 */
public class InputDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView messageText;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView hintText;
    @NonNull public final LinearLayout contentPanel;
    @NonNull public final LinearLayout inputPanel;
    @NonNull public final MaterialCardView inputCard;
    @NonNull public final LinearLayout buttonRow;
    @NonNull public final ToolbarBinding adBanner;
    @NonNull public final TextView labelOne;
    @NonNull public final TextView labelTwo;
    @NonNull public final TextView labelThree;
    @NonNull public final TextView labelFour;
    @NonNull public final MaterialButton confirmButton;
    @NonNull public final MaterialButton cancelButton;
    @NonNull public final EditText nameInput;
    @NonNull public final EditText valueInput;
    // The resize screen's listeners read the same views under these names.
    public final LinearLayout contentGroup;
    /**
     * Height comes from the view passed as nameInput and width from valueInput, so text typed in
     * nameInput is read as the height.
     */
    public final EditText heightInput;
    public final EditText widthInput;
    public final ImageView previewImage;
    /**
     * originalInfoText is labelFour, placeholderView is buttonRow and resultCard is inputPanel;
     * each pair is one view.
     */
    public final TextView originalInfoText;
    public final LinearLayout placeholderView;
    public final LinearLayout resultCard;
    public final View lockOverlay;

    /**
     * Stores references, except for the lockOverlay lookup. A null rootLayout throws
     * NullPointerException at that lookup, while other null arguments are only stored.
     */
    public InputDialogBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull TextView titleText,
                              @NonNull MaterialButton confirmButton,
                              @NonNull MaterialButton cancelButton,
                              @NonNull TextView messageText,
                              @NonNull TextView hintText,
                              @NonNull LinearLayout contentPanel,
                              @NonNull MaterialCardView inputCard,
                              @NonNull EditText nameInput,
                              @NonNull EditText valueInput,
                              @NonNull ImageView iconImage,
                              @NonNull LinearLayout inputPanel,
                              @NonNull LinearLayout buttonRow,
                              @NonNull ToolbarBinding adBanner,
                              @NonNull TextView labelOne,
                              @NonNull TextView labelTwo,
                              @NonNull TextView labelThree,
                              @NonNull TextView labelFour) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.iconImage = iconImage;
        this.hintText = hintText;
        this.contentPanel = contentPanel;
        this.inputPanel = inputPanel;
        this.inputCard = inputCard;
        this.buttonRow = buttonRow;
        this.adBanner = adBanner;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
        this.contentGroup = contentPanel;
        this.heightInput = nameInput;
        this.widthInput = valueInput;
        this.previewImage = iconImage;
        this.originalInfoText = labelFour;
        this.placeholderView = buttonRow;
        this.resultCard = inputPanel;
        // Looked up once at construction, so a view with this id added to the hierarchy later is
        // not picked up.
        this.lockOverlay = rootLayout.findViewById(com.ralvonia.decompressionking.R.id.layout_loading);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
