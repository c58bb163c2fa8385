/*
 * Runnable that applies a finished background job's result to a screen, with kind choosing the
 * screen. Kind 0 records one audio result on the merge activity: either the success count plus the
 * two output paths, or the failed file name. It then advances the index and starts the next item,
 * so it must run once per item and in order. Kind 1 closes out GIF frame extraction. It hides
 * progress, collects the PNG frames from the temp folder sorted by name, fills the resolution
 * badge, rebuilds the format and quality chips and hands the frames to the adapter, or it shows a
 * failure toast.
 */
package app.audio.merge;

import app.gif.ui.FrameAdapter;
import app.gif.ui.GifFrameExtractCallback;
import com.brisabex.offline.gif.ui.gif.GifFrameExtractActivity;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;

import app.binding.GifFrameExtractBinding;
import app.player.FileNameBuilder;

import com.brisabex.offline.audio.ui.result.AudioMergeProgressActivity;
import com.google.android.material.chip.Chip;
import com.ralvonia.decompressionking.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

public final class ResultUpdateTask implements Runnable {
    public final int kind;
    public final boolean flag;
    /**
     * In kind 0 this holds the second path string and extra holds the audio activity. In kind 1
     * this holds the GIF activity and extra holds the source file.
     */
    public final Object target;
    public final Object extra;
    public final File file;
    public final String text;

    /**
     * Kind 0 constructor: the third argument lands in target and the activity in extra.
     */
    public ResultUpdateTask(boolean flag, String text, String obj, AudioMergeProgressActivity audioMergeProgressActivity, File file) {
        this.kind = 0;
        this.flag = flag;
        this.text = text;
        this.target = obj;
        this.extra = audioMergeProgressActivity;
        this.file = file;
    }


    @Override
    public final void run() {
        List it;
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                String str = this.text;
                String str2 = (String) this.target;
                AudioMergeProgressActivity audioMergeProgressActivity = (AudioMergeProgressActivity) this.extra;
                File file = this.file;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioMergeProgressActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "$file");
                // A result counts as success only when the flag is set and both paths are
                // non-null, non-blank and point to files with positive length. A missing file
                // reports length 0, so a missing output fails too.
                if (!z || str == null || StringsKt.isBlank(str) || str2 == null || StringsKt.isBlank(str2) || new File(str).length() <= 0 || new File(str2).length() <= 0) {
                    // On failure only the input file's name is recorded; neither path list gets an
                    // entry, so the two lists stay the same length.
                    ArrayList<String> arrayList = audioMergeProgressActivity.failedFileNames;
                    String name = file.getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    arrayList.add(name);
                } else {
                    audioMergeProgressActivity.successCount++;
                    ArrayList<String> arrayList2 = audioMergeProgressActivity.vocalPaths;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str);
                    arrayList2.add(str);
                    ArrayList<String> arrayList3 = audioMergeProgressActivity.accompanimentPaths;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
                    arrayList3.add(str2);
                }
                // The index advances on both outcomes, so one bad file does not stop the queue
                // from moving to the next item.
                audioMergeProgressActivity.currentIndex++;
                AudioMergeProgressActivity.processNextVocal(audioMergeProgressActivity);
                return;
            default:
                boolean z2 = this.flag;
                File file2 = this.file;
                File file3 = (File) this.extra;
                GifFrameExtractActivity gifFrameExtractActivity = (GifFrameExtractActivity) this.target;
                String str3 = this.text;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gifFrameExtractActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file2, "$tempDir");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file3, "$file");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "$message");
                // If the activity is closing, the result is dropped and no view is touched.
                if (gifFrameExtractActivity.isFinishing()) {
                    return;
                }
                // The extracting flag is cleared before the outcome branch, so both success and
                // failure leave the screen ready for another run.
                gifFrameExtractActivity.extracting = false;
                ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).layoutProgress.setVisibility(8);
                if (z2) {
                    // listFiles returns null when the folder is missing or unreadable, and that
                    // case is treated the same as an empty folder.
                    File[] listFiles = file2.listFiles();
                    if (listFiles != null) {
                        ArrayList arrayList4 = new ArrayList();
                        for (File file4 : listFiles) {
                            kotlin.jvm.internal.Intrinsics.checkNotNull(file4);
                            String extension = FilesKt.getExtension(file4);
                            Locale locale = Locale.ROOT;
                            // The extension match ignores case under the root locale, so frame.PNG
                            // counts as well as frame.png.
                            String lowerCase = extension.toLowerCase(locale);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                            if (kotlin.jvm.internal.Intrinsics.areEqual(lowerCase, "png")) {
                                arrayList4.add(file4);
                            }
                        }
                        // Frames are ordered by plain string comparison of names, so unpadded
                        // numbers sort as text; for example, frame_10 comes before frame_2.
                        it = CollectionsKt.sortedWith(arrayList4, java.util.Comparator.comparing(File::getName));
                    } else {
                        it = CollectionsKt.emptyList();
                    }
                    // A successful run that produced no PNG files still ends in a toast and leaves
                    // the frame views hidden.
                    if (it.isEmpty()) {
                        gifFrameExtractActivity.showToastRes(R.string.gfe_no_frames);
                        return;
                    }
                    // Earlier selections are cleared because they referred to the previous frame
                    // list.
                    gifFrameExtractActivity.frames = it;
                    Set set = gifFrameExtractActivity.selectedFrames;
                    set.clear();
                    // Read only the size of the first frame.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, decodeFile builds no bitmap and only fills
                    // outWidth and outHeight, which stay -1 if the file cannot be decoded.
                    BitmapFactory.decodeFile(((File) it.get(0)).getAbsolutePath(), options);
                    String str4 = options.outWidth + "×" + options.outHeight;
                    GifFrameExtractBinding gifFrameExtractBinding = (GifFrameExtractBinding) gifFrameExtractActivity.getBinding();
                    // The badge combines the width×height string, a separator, the frame count and
                    // a suffix character.
                    gifFrameExtractBinding.tvResolutionBadge.setText(FileNameBuilder.concat(str4, " · ").append(it.size()).append('帧').toString());
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).rvFrames.setVisibility(0);
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).tvFormatLabel.setVisibility(0);
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).chipGroupFormat.setVisibility(0);
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).tvQualityLabel.setVisibility(0);
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).chipGroupQuality.setVisibility(0);
                    ColorStateList chipBackground = androidx.core.content.ContextCompat.getColorStateList(gifFrameExtractActivity, R.color.gfe_chip_bg_color);
                    ColorStateList chipText = androidx.core.content.ContextCompat.getColorStateList(gifFrameExtractActivity, R.color.gfe_chip_text_color);
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).chipGroupFormat.removeAllViews();
                    List formatOptions = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair("png", "PNG"), new kotlin.Pair("jpg", "JPG")});
                    Iterator it2 = formatOptions.iterator();
                    int i = 0;
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        int i2 = i + 1;
                        // Guards the running index against int overflow; it cannot trigger with a
                        // two-element list.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        kotlin.Pair formatColor = (kotlin.Pair) next;
                        String str5 = (String) formatColor.getFirst();
                        String str6 = (String) formatColor.getSecond();
                        Chip chip = new Chip(gifFrameExtractActivity, null);
                        chip.setText(str6);
                        chip.setCheckable(true);
                        // Only the first option, PNG, starts checked. The tag holds the lowercase
                        // key and the text holds the uppercase label.
                        chip.setChecked(i == 0);
                        chip.setTag(str5);
                        chip.setChipBackgroundColor(chipBackground);
                        chip.setTextColor(chipText);
                        chip.setChipStrokeWidth(0.0f);
                        ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).chipGroupFormat.addView(chip);
                        i = i2;
                    }
                    GifFrameExtractBinding gifFrameExtractBinding2 = (GifFrameExtractBinding) gifFrameExtractActivity.getBinding();
                    gifFrameExtractBinding2.chipGroupFormat.setOnCheckedStateChangeListener(new GifFrameExtractCallback(gifFrameExtractActivity, 1));
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).chipGroupQuality.removeAllViews();
                    // Each quality value is paired with a localized label: 70, 90 and 100.
                    List qualityOptions = CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair(70, gifFrameExtractActivity.getString(R.string.gfe_quality_standard)), new kotlin.Pair(90, gifFrameExtractActivity.getString(R.string.gfe_quality_hd)), new kotlin.Pair(100, gifFrameExtractActivity.getString(R.string.gfe_quality_uhd))});
                    Iterator it3 = qualityOptions.iterator();
                    int i3 = 0;
                    while (it3.hasNext()) {
                        Object next2 = it3.next();
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        kotlin.Pair formatColor2 = (kotlin.Pair) next2;
                        int intValue = ((Number) formatColor2.getFirst()).intValue();
                        String str7 = (String) formatColor2.getSecond();
                        Chip chip2 = new Chip(gifFrameExtractActivity, null);
                        chip2.setText(str7);
                        chip2.setCheckable(true);
                        // Index 1, the 90 option, starts checked.
                        chip2.setChecked(i3 == 1);
                        chip2.setTag(Integer.valueOf(intValue));
                        chip2.setChipBackgroundColor(chipBackground);
                        chip2.setTextColor(chipText);
                        chip2.setChipStrokeWidth(0.0f);
                        ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).chipGroupQuality.addView(chip2);
                        i3 = i4;
                    }
                    GifFrameExtractBinding gifFrameExtractBinding3 = (GifFrameExtractBinding) gifFrameExtractActivity.getBinding();
                    gifFrameExtractBinding3.chipGroupQuality.setOnCheckedStateChangeListener(new GifFrameExtractCallback(gifFrameExtractActivity, 2));
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).tvQualityLabel.setVisibility(8);
                    ((GifFrameExtractBinding) gifFrameExtractActivity.getBinding()).chipGroupQuality.setVisibility(8);
                    // Runs after the selection set has been emptied, so the selection UI is
                    // refreshed with zero selected frames.
                    gifFrameExtractActivity.refreshSelectionUi();
                    FrameAdapter frameAdapter = gifFrameExtractActivity.frameAdapter;
                    if (frameAdapter != null) {
                        // The adapter gets the same list and the same set instance the activity
                        // holds, so later changes to that set reach the adapter without being
                        // reassigned.
                        frameAdapter.frames = it;
                        frameAdapter.selected = set;
                        frameAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                // On failure the callback's message is inserted into the localized failure text.
                String string = gifFrameExtractActivity.getString(R.string.gfe_failed, str3);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                gifFrameExtractActivity.showToast(string);
                return;
        }
    }

    /**
     * Kind 1 constructor: the temp folder goes into file and the source file into extra, matching
     * how run reads them.
     */
    public ResultUpdateTask(GifFrameExtractActivity gifFrameExtractActivity, boolean z, File file, File file2, String str) {
        this.kind = 1;
        this.target = gifFrameExtractActivity;
        this.flag = z;
        this.file = file;
        this.extra = file2;
        this.text = str;
    }
}
