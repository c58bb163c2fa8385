package app.audio.picker;

import app.base.BaseActivity;
import com.brisabex.offline.gif.ui.gif.picker.GifMediaPickerActivity;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.brisabex.offline.document.ui.picker.PdfPickerActivity;

public final class PickerPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    /**
     * Holds 0 for audio, 1 for PDF, 2 for GIF and 3 for video, chosen by which constructor ran.
     */
    public final int pickerType;
    public final BaseActivity activity;

    public PickerPagerAdapter(AudioFilePickerActivity audioFilePickerActivity) {
        super(audioFilePickerActivity);
        this.pickerType = 0; // Audio
        this.activity = audioFilePickerActivity;
    }

    public PickerPagerAdapter(PdfPickerActivity pdfPickerActivity) {
        super(pdfPickerActivity);
        this.pickerType = 1; // PDF
        this.activity = pdfPickerActivity;
    }




    public PickerPagerAdapter(VideoFilePickerActivity videoFilePickerActivity) {
        super(videoFilePickerActivity);
        this.pickerType = 3; // Video
        this.activity = videoFilePickerActivity;
    }

    public PickerPagerAdapter(GifMediaPickerActivity gifMediaPickerActivity) {
        super(gifMediaPickerActivity);
        this.pickerType = 2; // GIF
        this.activity = gifMediaPickerActivity;
    }

    /**
     * Always reports two pages, whatever the picker type.
     */
    @Override
    public final int getItemCount() {
        return 2;
    }

    /** Page 0 is the folder browser, page 1 the list of the device's audio files (PDF picker: of its file type). */
    @Override
    public final androidx.fragment.app.Fragment createFragment(int position) {
        if (this.pickerType == 3) {
            // The video picker: page 0 the file browser, page 1 the list of the device's videos.
            VideoFilePickerActivity video = (VideoFilePickerActivity) this.activity;
            return position == 0 ? video.videoFileBrowserFragment : video.videoListFragment;
        }
        if (this.pickerType == 1) {
            PdfPickerActivity pdf = (PdfPickerActivity) this.activity;
            return position == 0 ? pdf.fileBrowserFragment : pdf.fileListFragment;
        }
        if (this.pickerType == 2) {
            // The GIF picker: page 0 the file browser, page 1 the album.
            GifMediaPickerActivity gif = (GifMediaPickerActivity) this.activity;
            return position == 0 ? gif.fileBrowserFragment : gif.albumFragment;
        }
        AudioFilePickerActivity audio = (AudioFilePickerActivity) this.activity;
        return position == 0 ? audio.audioFileBrowserFragment : audio.audioListFragment;
    }
}
