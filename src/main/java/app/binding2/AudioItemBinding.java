package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of item_audio_picker.
 */
public final class AudioItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivAudioIcon;
    public final ImageView selectIndicator;
    public final LinearLayout iconBackground;
    public final TextView dateView;
    public final TextView formatTagView;
    public final TextView infoView;
    public final TextView nameView;

    public AudioItemBinding(LinearLayout rootView, ImageView ivAudioIcon, ImageView selectIndicator, LinearLayout iconBackground, TextView dateView, TextView formatTagView, TextView infoView, TextView nameView) {
        this.rootView = rootView;
        this.ivAudioIcon = ivAudioIcon;
        this.selectIndicator = selectIndicator;
        this.iconBackground = iconBackground;
        this.dateView = dateView;
        this.formatTagView = formatTagView;
        this.infoView = infoView;
        this.nameView = nameView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
