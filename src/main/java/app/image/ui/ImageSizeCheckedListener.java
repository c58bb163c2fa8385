/*
 * Implements a checked-change listener that does nothing, so a toggle can be wired up without
 * reacting to its changes.
 */
package app.image.ui;

import android.widget.CompoundButton;

public final class ImageSizeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public ImageSizeCheckedListener() {
    }

    @Override
    public final void onCheckedChanged( CompoundButton compoundButton, boolean isChecked) {
        // Toggling needs no immediate action.
    }
}
