package app.audio.picker;

import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;

// Left out of the build (build/left-out.txt): PickerPagerAdapter's members for screens not in the build yet.
// Moved here verbatim; move each back when its screen lands.
final class PickerPagerAdapterPendingCases {
    public PickerPagerAdapter(GifMediaPickerActivity gifMediaPickerActivity) {
        super(gifMediaPickerActivity);
        this.pickerType = 2; // GIF
        this.activity = gifMediaPickerActivity;
    }
}
