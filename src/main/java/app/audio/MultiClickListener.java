/*
 * One click handler reused across many screens: kind chooses a branch, and each branch casts
 * target, extra and payload to the types it expects, so the constructor arguments must match the
 * kind. Most branches follow one of two patterns: toggling a path in an adapter's selection set
 * and refreshing the row and a count, or moving the highlighted tab (previous tab back to plain
 * primary-text colour, clicked tab to bold primary colour) and re-filtering. The remaining
 * branches save a signature, compose a feedback mail, play an audio item, and dismiss a format
 * dialog before showing a reward ad. Row branches that check the position skip the click at -1
 * (NO_POSITION).
 */
package app.audio;
import com.brisabex.offline.document.ui.pdf.PdfSignActivity;
import com.brisabex.offline.document.ui.pdf.SignatureDrawView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.ralvonia.decompressionking.R;

import app.audio.picker.AudioItem;
import app.audio.picker.AudioItemViewHolder;
import app.audio.picker.AudioListAdapter;
import app.audio.picker.PathSelectionListener;

import java.io.File;
import com.ralvonia.decompressionking.ui.appfile.AppFileDetailActivity;
import com.ralvonia.decompressionking.ui.feedback.FeedbackActivity;
import app.folderpicker.PickerAdapter;
import app.filelist.PickerViewHolder;
import app.filelist.MediaSelectCountListener;
import filelist.CompressFileAdapter;
import filelist.CompressFileViewHolder;
import com.ralvonia.decompressionking.ui.decompress.ArchiveListActivity;
import com.ralvonia.decompressionking.ui.fileselect.MediaSelectActivity;
import app.folderpicker.MediaListAdapter;
import filelist.DocumentViewHolder;
import media.MediaItem;
import app.filelist.DocumentSelectCountListener;
import com.ralvonia.decompressionking.ui.fileselect.DocumentSelectActivity;
import app.files.FileUtils;
import app.document.convert.MultiTypeListAdapter;
import filelist.AudioFileViewHolder;
import com.ralvonia.decompressionking.ui.fileselect.AudioSelectActivity;
import filelist.FileSelectAdapter;
import filelist.FileSelectViewHolder;
import filelist.MediaSelectionHelper;
import filelist.VideoFileViewHolder;
import filelist.OnSelectionCountListener;
import com.ralvonia.decompressionking.ui.compress.CompressConfigActivity;
import app.dialog.RewardAdManager;
import holders.SplashHolder;
import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import app.videopicker.VideoItem;
import app.videopicker.VideoListAdapter;
import app.videopicker.VideoPickerListener;
import app.videopicker.VideoViewHolder;

/**
 * Click listener shared by several screens and list adapters;
 * {@code kind} selects the action and how the three values are used.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 15 each have their own branch; any other value falls to the media-tab branch.
     */
    public final int kind;
    /**
     * The types of target, extra and payload depend on kind; a mismatch throws ClassCastException
     * when the click happens.
     */
    public final Object target;
    public final Object extra;
    public final Object payload;

    public MultiClickListener(Object target, Object extra, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2: {
                SignatureDrawView sigView = (SignatureDrawView) target;
                PdfSignActivity activity = (PdfSignActivity) extra;
                android.app.Dialog dialog = (android.app.Dialog) payload;
                // A view with no strokes only shows a short toast and leaves the dialog open.
                if (!sigView.hasStrokes) {
                    android.widget.Toast.makeText(
                        activity, 
                        "请先手写签名", 
                        0
                    ).show();
                } else {
                    android.graphics.Bitmap sigBitmap = sigView.getSignatureBitmap();
                    // The signature is added and the dialog closed only when a bitmap is returned;
                    // a null bitmap leaves the dialog open with no message.
                    if (sigBitmap != null) {
                        activity.addSignature(sigBitmap);
                        dialog.dismiss();
                    }
                }
                break;
            }
            case 10: {
                AppFileDetailActivity detailActivity = (AppFileDetailActivity) target;
                TextView tabTextView = (TextView) extra;
                String filterType = (String) payload;
                // The previously selected tab, if any, is reset to normal text before the clicked
                // tab is styled, so at most one tab looks selected.
                android.widget.TextView tipBannerView = detailActivity.selectedTabView;
                if (tipBannerView != null) {
                    // A null theme makes getColor resolve the colour without theme attributes.
                    android.content.res.Resources.Theme theme = null;
                    tipBannerView.setTextColor(detailActivity.getResources().getColor(R.color.textPrimary, theme));
                    detailActivity.selectedTabView.getPaint().setFakeBoldText(false);
                    detailActivity.selectedTabView.invalidate();
                }
                android.content.res.Resources.Theme theme = null;
                tabTextView.setTextColor(detailActivity.getResources().getColor(R.color.colorPrimary, theme));
                tabTextView.getPaint().setFakeBoldText(true);
                // Storing the clicked tab lets the next click un-style it, and the filter field is
                // set before applyFilter so filtering uses the new type.
                detailActivity.selectedTabView = tabTextView;
                detailActivity.currentFilter = filterType;
                detailActivity.applyFilter();
                break;
            }
            case 9: {
                PickerAdapter pAdapter = (PickerAdapter) target;
                PickerViewHolder pviewHolder = (PickerViewHolder) extra;
                MediaItem mediaItem = (MediaItem) payload;
                // At -1 the row is being removed or not yet laid out, so the click is ignored.
                int position = pviewHolder.getAdapterPosition();
                if (position != -1) {
                    String mediaPath = mediaItem.path;
                    java.util.Set mediaSelection = (java.util.Set) pAdapter.selection;
                    // Toggle: a selected path is removed, otherwise added, so clicking the same
                    // item twice returns the set to its starting size.
                    if (mediaSelection.contains(mediaPath)) {
                        mediaSelection.remove(mediaPath);
                    } else {
                        mediaSelection.add(mediaPath);
                    }
                    pAdapter.notifyItemChanged(position);
                    MediaSelectCountListener cb = (MediaSelectCountListener) pAdapter.callback;
                    if (cb != null) {
                        // The count listener, if set, gets the new set size.
                        cb.onSelectionChanged(mediaSelection.size());
                    }
                }
                break;
            }
            case 12: {
                ArchiveListActivity archiveActivity = (ArchiveListActivity) target;
                TextView archiveTabView = (TextView) extra;
                String source = (String) payload;
                // Same tab pattern as the app-file branch, here storing the source and calling
                // applyFilters.
                if (archiveActivity.selectedTabView != null) {
                    android.content.res.Resources.Theme theme = null;
                    archiveActivity.selectedTabView.setTextColor(
                        archiveActivity.getResources().getColor(R.color.textPrimary, theme)
                    );
                    archiveActivity.selectedTabView.getPaint().setFakeBoldText(false);
                    archiveActivity.selectedTabView.invalidate();
                }
                android.content.res.Resources.Theme theme = null;
                archiveTabView.setTextColor(
                    archiveActivity.getResources().getColor(R.color.colorPrimary, theme)
                );
                archiveTabView.getPaint().setFakeBoldText(true);
                archiveActivity.selectedTabView = archiveTabView;
                archiveActivity.selectedSource = source;
                archiveActivity.applyFilters();
                break;
            }
            case 13: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                EditText feedbackEdit = (EditText) extra;
                EditText contactEdit = (EditText) payload;
                String feedbackText = feedbackEdit.getText().toString().trim();
                // Blank or whitespace-only feedback shows a toast and sends nothing.
                if (feedbackText.isEmpty()) {
                    app.util.ToastUtil.show(feedbackActivity.getString(R.string.toast_feedback_content_empty));
                    break;
                }
                String contact = contactEdit.getText().toString().trim();
                // Used when the package lookup throws NameNotFoundException.
                String versionName = "1.0.0";
                try {
                    versionName = feedbackActivity.getPackageManager()
                        .getPackageInfo(feedbackActivity.getPackageName(), 0)
                        .versionName;
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                }
                // Gives a line shaped like "Brand Model, Android 14 (API 34)".
                String deviceInfo = app.util.StringUtils.concat(new StringBuilder().append(android.os.Build.BRAND).append(" ").append(android.os.Build.MODEL).append(", Android ").append(android.os.Build.VERSION.RELEASE).append(" (API "), android.os.Build.VERSION.SDK_INT, ")");
                String subject = feedbackActivity.getString(
                    R.string.feedback_email_subject,
                    feedbackActivity.getString(R.string.app_name),
                    versionName
                );
                // Body order: feedback text, separator, device line, app version, then the contact
                // line only when a contact was entered.
                StringBuilder body = app.player.FileNameBuilder.newBuilder(feedbackText);
                body.append(feedbackActivity.getString(R.string.feedback_body_separator));
                body.append(feedbackActivity.getString(R.string.feedback_device_info, deviceInfo));
                body.append(feedbackActivity.getString(R.string.feedback_app_version, versionName));
                boolean hasContact = !contact.isEmpty();
                if (hasContact) {
                    body.append(feedbackActivity.getString(R.string.feedback_contact_line, contact));
                }
                // ACTION_SENDTO with a mailto URI targets mail apps, and the chooser lets the user
                // pick one.
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO);
                android.net.Uri mailUri = android.net.Uri.parse("mailto:feedback@mail.example");
                intent.setData(mailUri);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, body.toString());
                // If starting the chooser throws, a toast shows the address to write to instead.
                try {
                    feedbackActivity.startActivity(
                        android.content.Intent.createChooser(
                            intent,
                            feedbackActivity.getString(R.string.feedback)
                        )
                    );
                } catch (Exception e2) {
                    app.util.ToastUtil.show(
                        feedbackActivity.getString(R.string.toast_no_email_app, "feedback@mail.example")
                    );
                }
                break;
            }
            case 0: {
                ItemViewHolder holder = (ItemViewHolder) target;
                AudioMergeAdapter adapter = (AudioMergeAdapter) extra;
                ConvertFileItem item = (ConvertFileItem) payload;
                int position = holder.getAdapterPosition();
                // Plays through the adapter's onPlay callback with the bound item rather than the
                // position.
                if (position != -1) {
                    adapter.onPlay.invoke(item);
                }
                break;
            }
            case 1: {
                AudioItemViewHolder holder = (AudioItemViewHolder) target;
                AudioItem item = (AudioItem) extra;
                AudioListAdapter adapter = (AudioListAdapter) payload;
                android.content.Context context = holder.itemView.getContext();
                android.content.SharedPreferences prefs = null;
                android.content.Context pickerActivity = null;
                // Without the privacy_agreed flag in the app_config preferences the click only
                // shows a toast and changes nothing.
                if (context != null) {
                    prefs = context.getSharedPreferences("app_config", 0);
                }
                boolean privacyAgreed = prefs == null ? false 
                    : prefs.getBoolean("privacy_agreed", false);
                if (!privacyAgreed) {
                    android.widget.Toast.makeText(
                        context, 
                        context.getString(R.string.audio_picker_list_privacy_required), 
                        0
                    ).show();
                    break;
                }
                // Only a context implementing PathSelectionListener is used as the picker; any
                // other context leaves the click with no effect.
                if (context instanceof PathSelectionListener) {
                    pickerActivity = context;
                }
                if (pickerActivity != null) {
                    AudioFilePickerActivity picker = (AudioFilePickerActivity) pickerActivity;
                    String path = item.path;
                    // Passes the opposite of the current membership, so a selected path is
                    // deselected and an unselected one selected.
                    picker.onPathSelected(path, !picker.selectedPaths.contains(path));
                    // Outside compact mode the whole list is redrawn; in compact mode only this
                    // row is.
                    if (!adapter.compact) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                }
                break;
            }
            case 3: {
                VideoViewHolder holder = (VideoViewHolder) target;
                VideoItem video = (VideoItem) extra;
                VideoListAdapter adapter = (VideoListAdapter) payload;
                android.content.Context ctx = holder.itemView.getContext();
                android.content.Context videoPickerActivity = null;
                if (ctx instanceof VideoPickerListener) {
                    videoPickerActivity = ctx;
                }
                String path = video.path;
                // The path counts as selected only when the context is the video picker and
                // reports it selected; otherwise it is treated as unselected, so the callback
                // receives true.
                boolean selected = true;
                if (videoPickerActivity == null 
                    || !((VideoFilePickerActivity) videoPickerActivity).isSelected(path)) {
                    selected = false;
                }
                // Passes the toggled selection state
                adapter.scope.invoke(path, !selected);
                break;
            }
            case 5: {
                CompressFileAdapter adapter = (CompressFileAdapter) target;
                CompressFileViewHolder holder = (CompressFileViewHolder) extra;
                File file = (File) payload;
                int position2 = holder.getAdapterPosition();
                // The file's absolute path is the selection key.
                if (position2 != -1) {
                    adapter.toggleSelection(file.getAbsolutePath());
                    adapter.notifyItemChanged(position2);
                }
                break;
            }
            case 6: {
                MediaListAdapter mAdapter = (MediaListAdapter) target;
                DocumentViewHolder pos = (DocumentViewHolder) extra;
                MediaItem docItem = (MediaItem) payload;
                int position = pos.getAdapterPosition();
                if (position != -1) {
                    // In select mode a click toggles the path and notifies the row and the
                    // selection; otherwise it opens the file with the listener's activity, and
                    // nothing happens when no listener is set.
                    if (mAdapter.selectMode) {
                        String docPath = docItem.path;
                        java.util.Set selection = (java.util.Set) mAdapter.selection;
                        if (selection.contains(docPath)) {
                            selection.remove(docPath);
                        } else {
                            selection.add(docPath);
                        }
                        mAdapter.notifyItemChanged(position);
                        mAdapter.notifySelectionChanged();
                    } else {
                        // The listener is read from the adapter's dateFormat field.
                        DocumentSelectCountListener countListener = 
                            (DocumentSelectCountListener) mAdapter.dateFormat;
                        if (countListener != null) {
                            DocumentSelectActivity activity = countListener.activity;
                            File file = new File(docItem.path);
                            FileUtils.openFile(
                                activity, 
                                file
                            );
                        }
                    }
                }
                break;
            }
            case 15: {
                DocumentSelectActivity docActivity = (DocumentSelectActivity) target;
                TextView docTab = (TextView) extra;
                String category = (String) payload;
                // Same tab pattern, but the current tab is kept in mAllTab, which the clicked tab
                // then replaces.
                if (docActivity.mAllTab != null) {
                    android.content.res.Resources.Theme theme = null;
                    docActivity.mAllTab.setTextColor(
                        docActivity.getResources().getColor(R.color.textPrimary, theme)
                    );
                    docActivity.mAllTab.getPaint().setFakeBoldText(false);
                    docActivity.mAllTab.invalidate();
                }
                android.content.res.Resources.Theme theme = null;
                docTab.setTextColor(
                    docActivity.getResources().getColor(R.color.colorPrimary, theme)
                );
                docTab.getPaint().setFakeBoldText(true);
                docActivity.mAllTab = docTab;
                docActivity.mCurrentFilter = category;
                // mCurrentFilter is updated before filtering, and the category is also passed
                // directly.
                docActivity.filterByCategory(category);
                break;
            }
            case 4: {
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) target;
                AudioFileViewHolder holder = (AudioFileViewHolder) extra;
                MediaItem item = (MediaItem) payload;
                int position = holder.getAdapterPosition();
                // Same toggle as the other rows, followed by refreshSelectionCount.
                if (position != -1) {
                    String path = item.path;
                    java.util.Set selSet = (java.util.Set) adapter.selected;
                    if (selSet.contains(path)) {
                        selSet.remove(path);
                    } else {
                        selSet.add(path);
                    }
                    adapter.notifyItemChanged(position);
                    adapter.refreshSelectionCount();
                }
                break;
            }
            case 14: {
                AudioSelectActivity audioActivity = (AudioSelectActivity) target;
                TextView audioTab = (TextView) extra;
                String source = (String) payload;
                if (audioActivity.selectedTabView != null) {
                    android.content.res.Resources.Theme theme = null;
                    audioActivity.selectedTabView.setTextColor(
                        audioActivity.getResources().getColor(R.color.textPrimary, theme)
                    );
                    audioActivity.selectedTabView.getPaint().setFakeBoldText(false);
                    audioActivity.selectedTabView.invalidate();
                }
                android.content.res.Resources.Theme theme = null;
                audioTab.setTextColor(
                    audioActivity.getResources().getColor(R.color.colorPrimary, theme)
                );
                audioTab.getPaint().setFakeBoldText(true);
                audioActivity.selectedTabView = audioTab;
                audioActivity.currentSource = source;
                audioActivity.filterBySource(source);
                break;
            }
            case 7: {
                FileSelectAdapter fadapter = (FileSelectAdapter) target;
                FileSelectViewHolder fviewHolder = (FileSelectViewHolder) extra;
                File file2 = (File) payload;
                // Unlike the other selection branches this one follows the checkbox state after
                // the click instead of toggling: checked adds, unchecked removes, and HashSet
                // makes a repeated add harmless. No position check is made.
                boolean isChecked = fviewHolder.selectBox.isChecked();
                java.util.HashSet selectedPaths = fadapter.selectedPaths;
                if (isChecked) {
                    selectedPaths.add(file2.getAbsolutePath());
                } else {
                    selectedPaths.remove(file2.getAbsolutePath());
                }
                fadapter.updateSelectionCount();
                break;
            }
            case 8: {
                MediaSelectionHelper helper = (MediaSelectionHelper) target;
                VideoFileViewHolder vviewHolder = (VideoFileViewHolder) extra;
                MediaItem videoItem = (MediaItem) payload;
                int position = vviewHolder.getAdapterPosition();
                // The helper owns the selection set and is notified for the row, like an adapter.
                if (position != -1) {
                    String videoPath = videoItem.path;
                    java.util.HashSet videoSelected = helper.selectedPaths;
                    if (videoSelected.contains(videoPath)) {
                        videoSelected.remove(videoPath);
                    } else {
                        videoSelected.add(videoPath);
                    }
                    helper.notifyItemChanged(position);
                    OnSelectionCountListener callback = helper.countListener;
                    if (callback != null) {
                        callback.onSelectionChanged(videoSelected.size());
                    }
                }
                break;
            }
            case 11: {
                CompressConfigActivity activity = (CompressConfigActivity) target;
                android.app.Dialog dialog = (android.app.Dialog) extra;
                String format = (String) payload;
                // The dialog closes first; the activity and chosen format are then passed to
                // RewardAdManager.showAd inside a SplashHolder built with 29.
                dialog.dismiss();
                RewardAdManager.showAd(activity, new SplashHolder(activity, format, 29));
                break;
            }
            default: {
                // Expects a MediaSelectActivity, a TextView and a tab string, and applies the same
                // tab pattern before filterByTab.
                MediaSelectActivity mediaActivity = (MediaSelectActivity) target;
                TextView mediaTab = (TextView) extra;
                String tab = (String) payload;
                if (mediaActivity.selectedTabView != null) {
                    android.content.res.Resources.Theme theme = null;
                    mediaActivity.selectedTabView.setTextColor(
                        mediaActivity.getResources().getColor(R.color.textPrimary, theme)
                    );
                    mediaActivity.selectedTabView.getPaint().setFakeBoldText(false);
                    mediaActivity.selectedTabView.invalidate();
                }
                android.content.res.Resources.Theme theme = null;
                mediaTab.setTextColor(
                    mediaActivity.getResources().getColor(R.color.colorPrimary, theme)
                );
                mediaTab.getPaint().setFakeBoldText(true);
                mediaActivity.selectedTabView = mediaTab;
                mediaActivity.currentTab = tab;
                mediaActivity.filterByTab(tab);
                break;
            }
        }
    }
}
