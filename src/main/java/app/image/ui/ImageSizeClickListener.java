/*
 * Handles clicks on the image resize screen by action code. The codes close the screen, pick or
 * preview the source image, unlock the width and height fields, toggle switchOne, list size
 * presets in a dialog, or start the resize. The resize reads width from pathInput and height from
 * nameInput and checks them. On success it starts ImageProcessingActivity with the image path,
 * both sizes, PNG output and the no-crop choice from switchTwo; on bad input it shows a message in
 * noteText instead.
 */
package app.image.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;

import app.audio.merge.DispatchingDialogListener;
import app.ui.binding.SettingsBinding;

import com.brisabex.offline.image.ui.image.ImageSizeActivity;
import com.brisabex.offline.image.ui.result.ImageProcessingActivity;
import com.ralvonia.decompressionking.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImageSizeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 1, 5 and 6 all just open the picker, and any code above
     * 8 runs the resize.
     */
    public final int action;
    public final ImageSizeActivity activity;

    public ImageSizeClickListener( ImageSizeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override 
    public final void onClick( View view) {
        int action = this.action;
        ImageSizeActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.pickImage();
                return;
            case 2:
                // Shows the loaded bitmap in rightIcon and does nothing when no image has been
                // loaded yet.
                Bitmap bitmap = activity.sourceBitmap;
                if (bitmap != null) {
                    ((SettingsBinding) activity.getBinding()).rightIcon.setImageBitmap( bitmap);
                    return;
                }
                return;
            // Hides toggleRowOne and enables the two inputs that the resize branch later reads as
            // width and height.
            case 3:
                ((SettingsBinding) activity.getBinding()).toggleRowOne.setVisibility( 8);
                ((SettingsBinding) activity.getBinding()).pathInput.setEnabled( true);
                ((SettingsBinding) activity.getBinding()).nameInput.setEnabled( true);
                return;
            case 4:
                // Opens the picker only while no source bitmap exists, so a click after loading
                // does nothing.
                if (activity.sourceBitmap == null) {
                    activity.pickImage();
                    return;
                }
                return;
            case 5:
                activity.pickImage();
                return;
            case 6:
                activity.pickImage();
                return;
            case 7:
                Iterable iterable = activity.socialSizes;
                // Builds one label per preset in socialSizes order, so item indexes follow that
                // order; e.g. a preset named Square sized 1080 by 1080 becomes "Square
                // (1080×1080)". Initial capacity is the collection size, or 10 for a
                // non-collection.
                ArrayList list = new ArrayList( kotlin.collections.CollectionsKt.collectionSizeOrDefault( iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    SizePreset sizePreset = (SizePreset) it.next();
                    list.add( sizePreset.name + " (" + sizePreset.width + "×" + sizePreset.height + ")");
                }
                String[] labels = (String[]) list.toArray( new String[0]);
                com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
                builder.setTitle( activity.getString(R.string.size_more));
                // Item clicks are routed through DispatchingDialogListener with code 4.
                builder.setItems( labels, new DispatchingDialogListener( activity, 4));
                builder.show();
                return;
            case 8:
                SettingsBinding binding = (SettingsBinding) activity.getBinding();
                // XOR with true inverts the current state, so each click flips switchOne.
                boolean isChecked = ((SettingsBinding) activity.getBinding()).switchOne.isChecked() ^ true;
                binding.switchOne.setChecked( isChecked);
                return;
            default:
                // An empty imagePath means no image is loaded, so the user gets a toast and is
                // sent to the picker instead.
                if (!(activity.imagePath.length() == 0)) {
                    Editable widthText = ((SettingsBinding) activity.getBinding()).pathInput.getText();
                    Integer height = null;
                    String widthString;
                    // toIntOrNull gives null for empty text, non-digits or numbers outside the int
                    // range, so all such input falls into the invalid-input branch below.
                    Integer width = (widthText == null || (widthString = widthText.toString()) == null) ? null : kotlin.text.StringsKt.toIntOrNull( widthString);
                    Editable heightText = ((SettingsBinding) activity.getBinding()).nameInput.getText();
                    String heightString = heightText != null ? heightText.toString() : null;
                    if (heightString != null) {
                        height = kotlin.text.StringsKt.toIntOrNull( heightString);
                    }
                    // Both sizes must parse and be positive: a width of 0 or -5, or a blank
                    // height, shows the invalid-input message and stops.
                    if (!(width != null && height != null && width.intValue() > 0 && height.intValue() > 0)) {
                        String invalidMessage = activity.getString(R.string.size_invalid_input);
                        ((SettingsBinding) activity.getBinding()).noteText.setText( invalidMessage);
                        ((SettingsBinding) activity.getBinding()).noteText.setVisibility( 0);
                        return;
                    }
                    // Each side is capped at 10000 inclusive, so 10000 by 800 proceeds while 12000
                    // by 500 shows the too-large message.
                    if (!(width.intValue() > 10000 || height.intValue() > 10000)) {
                        boolean noCrop = ((SettingsBinding) activity.getBinding()).switchTwo.isChecked();
                        Intent intent = new Intent( activity, ImageProcessingActivity.class);
                        // The processing screen receives these extras by key, and output is PNG
                        // here whatever the source format.
                        intent.putExtra("tool_id", "image_size");
                        intent.putExtra("input_path", activity.imagePath);
                        intent.putExtra("output_ext", "png");
                        intent.putExtra("resize_width", width.intValue());
                        intent.putExtra("resize_height", height.intValue());
                        intent.putExtra("no_crop", noCrop);
                        activity.startActivity( intent);
                        return;
                    }
                    String tooLargeMessage = activity.getString(R.string.resize_too_large);
                    ((SettingsBinding) activity.getBinding()).noteText.setText( tooLargeMessage);
                    ((SettingsBinding) activity.getBinding()).noteText.setVisibility( 0);
                } else {
                    activity.showToastRes(R.string.img_no_image);
                    activity.pickImage();
                }
                return;
        }
    }
}
