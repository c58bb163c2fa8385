/*
 * Holds the settings screen's views. These are a header, eight rows (seven with a label and value
 * TextView pair), two toggle rows, two switches, two text inputs, two icons, two buttons and a
 * ToolbarBinding. The constructor stores each argument under the field of the same name and does
 * nothing else, so there is no second set of names here. getRoot returns the ConstraintLayout
 * passed first.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import androidx.viewbinding.ViewBinding;

/**
 * Final, with no inflate or bind method, so the caller finds every view and passes it in.
 */
public final class SettingsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView summaryText;
    @NonNull public final TextView footerText;
    @NonNull public final LinearLayout headerPanel;
    @NonNull public final MaterialCardView settingsCard;
    @NonNull public final LinearLayout rowOne;
    @NonNull public final LinearLayout rowTwo;
    @NonNull public final LinearLayout rowThree;
    @NonNull public final LinearLayout rowFour;
    @NonNull public final LinearLayout rowFive;
    @NonNull public final LinearLayout rowSix;
    @NonNull public final LinearLayout rowSeven;
    @NonNull public final LinearLayout rowEight;
    @NonNull public final ToolbarBinding adBanner;
    /**
     * Label and value TextViews come in pairs for rows one to seven; rowEight has no such pair.
     */
    @NonNull public final TextView rowOneLabel;
    @NonNull public final TextView rowOneValue;
    @NonNull public final TextView rowTwoLabel;
    @NonNull public final TextView rowTwoValue;
    @NonNull public final TextView rowThreeLabel;
    @NonNull public final TextView rowThreeValue;
    @NonNull public final TextView rowFourLabel;
    @NonNull public final TextView rowFourValue;
    @NonNull public final TextView rowFiveLabel;
    @NonNull public final TextView rowFiveValue;
    @NonNull public final TextView rowSixLabel;
    @NonNull public final TextView rowSixValue;
    @NonNull public final TextView rowSevenLabel;
    @NonNull public final TextView rowSevenValue;
    @NonNull public final TextView noteText;
    @NonNull public final ImageView leftIcon;
    @NonNull public final ImageView rightIcon;
    @NonNull public final LinearLayout toggleRowOne;
    @NonNull public final LinearLayout toggleRowTwo;
    @NonNull public final TextView versionText;
    /**
     * No click listener is set on either button here.
     */
    @NonNull public final MaterialButton saveButton;
    @NonNull public final MaterialButton cancelButton;
    /**
     * Only references are held; no text is read, written or validated in this class.
     */
    @NonNull public final EditText nameInput;
    @NonNull public final EditText pathInput;
    @NonNull public final SwitchMaterial switchOne;
    @NonNull public final SwitchMaterial switchTwo;

    public SettingsBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull TextView titleText,
                           @NonNull MaterialButton saveButton,
                           @NonNull MaterialButton cancelButton,
                           @NonNull TextView summaryText,
                           @NonNull TextView footerText,
                           @NonNull LinearLayout headerPanel,
                           @NonNull MaterialCardView settingsCard,
                           @NonNull LinearLayout rowOne,
                           @NonNull LinearLayout rowTwo,
                           @NonNull TextView rowOneLabel,
                           @NonNull TextView rowOneValue,
                           @NonNull TextView rowTwoLabel,
                           @NonNull TextView rowTwoValue,
                           @NonNull LinearLayout rowThree,
                           @NonNull TextView rowThreeLabel,
                           @NonNull TextView rowThreeValue,
                           @NonNull LinearLayout rowFour,
                           @NonNull TextView rowFourLabel,
                           @NonNull TextView rowFourValue,
                           @NonNull LinearLayout rowFive,
                           @NonNull TextView rowFiveLabel,
                           @NonNull TextView rowFiveValue,
                           @NonNull LinearLayout rowSix,
                           @NonNull TextView rowSixLabel,
                           @NonNull TextView rowSixValue,
                           @NonNull LinearLayout rowSeven,
                           @NonNull TextView rowSevenLabel,
                           @NonNull TextView rowSevenValue,
                           @NonNull LinearLayout rowEight,
                           @NonNull EditText nameInput,
                           @NonNull EditText pathInput,
                           @NonNull ImageView leftIcon,
                           @NonNull ImageView rightIcon,
                           @NonNull LinearLayout toggleRowOne,
                           @NonNull LinearLayout toggleRowTwo,
                           @NonNull SwitchMaterial switchOne,
                           @NonNull SwitchMaterial switchTwo,
                           @NonNull ToolbarBinding adBanner,
                           @NonNull TextView noteText,
                           @NonNull TextView versionText) {
        // Plain one-to-one stores. No field reads another, so the order of these lines has no
        // effect.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.headerPanel = headerPanel;
        this.settingsCard = settingsCard;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.adBanner = adBanner;
        this.rowOneLabel = rowOneLabel;
        this.rowOneValue = rowOneValue;
        this.rowTwoLabel = rowTwoLabel;
        this.rowTwoValue = rowTwoValue;
        this.rowThreeLabel = rowThreeLabel;
        this.rowThreeValue = rowThreeValue;
        this.rowFourLabel = rowFourLabel;
        this.rowFourValue = rowFourValue;
        this.rowFiveLabel = rowFiveLabel;
        this.rowFiveValue = rowFiveValue;
        this.rowSixLabel = rowSixLabel;
        this.rowSixValue = rowSixValue;
        this.rowSevenLabel = rowSevenLabel;
        this.rowSevenValue = rowSevenValue;
        this.noteText = noteText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.toggleRowOne = toggleRowOne;
        this.toggleRowTwo = toggleRowTwo;
        // versionText is the last argument but is stored here among the other fields; only the
        // parameter name decides which view it holds.
        this.versionText = versionText;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.nameInput = nameInput;
        this.pathInput = pathInput;
        // switchOne and switchTwo follow the two toggle rows in the argument list. No listener or
        // checked state is set here, so they keep whatever the layout or caller gave them.
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
    }

    /**
     * Required by ViewBinding; returns the constructor's first argument on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
