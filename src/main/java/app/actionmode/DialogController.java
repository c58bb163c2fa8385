/*
 * Holds an alert dialog's state: texts, icons, per-button click Messages, list data and the views
 * that are filled in later. The constructor reads layout ids, a title flag and a minimum width
 * from the alertDialogStyle theme attributes, then requests feature 1 (Window.FEATURE_NO_TITLE) on
 * the dialog's delegate. setButton stores text and a prebuilt Message in one of three slots, keyed
 * by the DialogInterface button constants. The static helpers search a view tree for text editors,
 * show or hide scroll indicators, and choose or inflate the container for custom content.
 */
package app.actionmode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import attrs.Styleables;

import com.ralvonia.decompressionking.R;

public final class DialogController {
    public final Context context;
    public boolean shown;
    public final Window window;
    public TextView messageView;
    public ListAdapter listAdapter;
    public CharSequence title;
    public AlertController$RecycleListView listView;
    public View customPanel;
    public ImageView iconView;
    public Drawable icon;
    public TextView titleView;
    public CharSequence message;
    public Drawable neutralButtonIcon;
    public Message positiveButtonMessage;
    public Drawable negativeButtonIcon;
    public int flags = 0;
    /**
     * Starts at -1, below any valid list position.
     */
    public int checkedItem = -1;
    public View customView;
    public CharSequence negativeButtonText;
    public Message neutralButtonMessage;
    public Button positiveButton;
    public CharSequence neutralButtonText;
    public Button negativeButton;
    public Button neutralButton;
    public int iconId;
    public Drawable positiveButtonIcon;
    public Message negativeButtonMessage;
    public CharSequence positiveButtonText;
    public NestedScrollView scrollView;
    public final CodecPickerListener buttonHandler;
    public final BaseDialog dialog;
    public final int buttonPanelLayoutId;
    public final int minWidth;
    public final int titleLayoutId;
    public final boolean showTitle;
    public final ClickHandler clickHandler = new ClickHandler(this, 0);
    public final int listItemLayoutId;
    public final int listLayoutId;

    /**
     * Depth-first search that stops at the first view whose onCheckIsTextEditor is true. A leaf
     * that is not a ViewGroup, or an empty ViewGroup, yields false.
     */
    public static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        // Visits children from the last index down to 0. The order decides only where the search
        // stops, not the result.
        while (childCount > 0) {
            childCount--;
            if (containsTextEditor(viewGroup.getChildAt(childCount))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Visibility 0 is VISIBLE and 4 is INVISIBLE, so a hidden indicator still keeps its layout
     * space. Direction -1 asks whether the content can scroll up, and 1 whether it can scroll
     * down. A null indicator is skipped.
     */
    public static void updateScrollIndicators(View view, View indicatorUp, View indicatorDown) {
        if (indicatorUp != null) {
            indicatorUp.setVisibility(view.canScrollVertically(-1) ? 0 : 4);
        }
        if (indicatorDown != null) {
            indicatorDown.setVisibility(view.canScrollVertically(1) ? 0 : 4);
        }
    }

    /**
     * Prefers customTopPanel. When it is present, customPanel is detached from its parent so that
     * it leaves the layout. A ViewStub is inflated and the view it produces is returned. A
     * non-stub that is not a ViewGroup throws ClassCastException, and if both arguments are null
     * the result is null.
     */
    public static ViewGroup inflateCustomPanel(View customTopPanel, View customPanel) {
        if (customTopPanel != null) {
            if (customPanel != null) {
                ViewParent parent = customPanel.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(customPanel);
                }
            }
            if (customTopPanel instanceof ViewStub) {
                customTopPanel = ((ViewStub) customTopPanel).inflate();
            }
            return (ViewGroup) customTopPanel;
        }
        if (customPanel instanceof ViewStub) {
            customPanel = ((ViewStub) customPanel).inflate();
        }
        return (ViewGroup) customPanel;
    }

    public DialogController(Context context, BaseDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.buttonHandler = new CodecPickerListener(dialog);
        // Attribute indices follow the order of Styleables.alertDialog. Missing resource ids read
        // as 0, showTitle defaults to true and minWidth to 0. The values at indices 2 and 5 are
        // read but not kept, and recycle must come after the last read.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(null, Styleables.alertDialog, R.attr.alertDialogStyle, 0);
        this.titleLayoutId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
        typedArrayObtainStyledAttributes.getResourceId(2, 0);
        this.listLayoutId = typedArrayObtainStyledAttributes.getResourceId(4, 0);
        typedArrayObtainStyledAttributes.getResourceId(5, 0);
        this.listItemLayoutId = typedArrayObtainStyledAttributes.getResourceId(7, 0);
        this.buttonPanelLayoutId = typedArrayObtainStyledAttributes.getResourceId(3, 0);
        this.showTitle = typedArrayObtainStyledAttributes.getBoolean(6, true);
        this.minWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(1, 0);
        typedArrayObtainStyledAttributes.recycle();
        dialog.getDelegate().requestWindowFeature(1);
    }

    /**
     * -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL.
     * Setting a button's text clears its icon. Any other id throws IllegalArgumentException.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message message;
        if (listener != null) {
            // Builds the slot's Message from the button id and the listener. With a null listener
            // the slot holds null.
            message = this.buttonHandler.obtainMessage(whichButton, listener);
        } else {
            message = null;
        }
        if (whichButton == -3) {
            this.neutralButtonText = text;
            this.neutralButtonMessage = message;
            this.neutralButtonIcon = null;
        } else if (whichButton == -2) {
            this.negativeButtonText = text;
            this.negativeButtonMessage = message;
            this.negativeButtonIcon = null;
        } else {
            if (whichButton != -1) {
                throw new IllegalArgumentException("Button does not exist");
            }
            this.positiveButtonText = text;
            this.positiveButtonMessage = message;
            this.positiveButtonIcon = null;
        }
    }
}
