/*
 * Shows a list of AudioItem rows in a RecyclerView; the items list is filled from outside, and
 * getItemCount simply reports its size. onCreateViewHolder inflates the row layout and resolves
 * every child view into an AudioItemBinding, failing fast if one is absent. onBindViewHolder then
 * fills the name, format tag, meta line, date, icon tint and selection look for one item. The
 * selection state is read from the hosting AudioFilePickerActivity's selectedPaths at bind time,
 * so a row only shows a change in selection after it is bound again.
 */
package app.audio.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.MultiClickListener;
import app.binding2.AudioItemBinding;
import app.files.FileUtils;
import com.brisabex.offline.audio.ui.picker.AudioFilePickerActivity;
import com.ralvonia.decompressionking.R;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class AudioListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public final boolean compact;
    public final ArrayList<AudioItem> items;
    /**
     * Keys are lowercase extensions, matching the lowercased ext the loader stores. Any extension
     * outside these seven keys, including an empty one, falls back to defaultIconBackground.
     */
    public final Map<String, Integer> iconBackgrounds;
    public final int defaultIconBackground;

    /**
     * Day-only format in the device locale, created once and reused for every bind.
     */
    public final SimpleDateFormat dateFormat;

    public AudioListAdapter(boolean compact) {
        super();
        this.compact = compact;
        this.items = new ArrayList<>();
        this.iconBackgrounds = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                new kotlin.Pair("mp3", R.color.audio_picker_item_icon_bg_mp3),
                new kotlin.Pair("wav", R.color.audio_picker_item_icon_bg_wav),
                new kotlin.Pair("flac", R.color.audio_picker_item_icon_bg_flac),
                new kotlin.Pair("aac", R.color.audio_picker_item_icon_bg_aac),
                new kotlin.Pair("m4a", R.color.audio_picker_item_icon_bg_m4a),
                new kotlin.Pair("ogg", R.color.audio_picker_item_icon_bg_ogg),
                new kotlin.Pair("wma", R.color.audio_picker_item_icon_bg_wma)
        });
        this.defaultIconBackground = R.color.audio_picker_item_icon_bg_default;

        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Builds all row text from the item on each bind, because RecyclerView reuses holders and
     * every view must be overwritten, including setting an empty date.
     */
    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        AudioItemViewHolder holder = (AudioItemViewHolder) viewHolder;
        AudioItem audioItem = this.items.get(position);
        View rootView = holder.itemView;

        Context context = rootView.getContext();
        // The selection lookup only happens when the row's context is the host listener. Otherwise
        // the row is drawn as unselected.
        PathSelectionListener host = context instanceof PathSelectionListener ? (PathSelectionListener) context : null;
        boolean selected = false;
        if (host != null) {
            String path = audioItem.path;
            AudioFilePickerActivity activity = (AudioFilePickerActivity) host;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
            selected = activity.selectedPaths.contains(path);
        }
        AudioItemBinding binding = holder.binding;

        TextView nameView = (TextView) binding.nameView;
        nameView.setText(audioItem.name);

        // The tag shows the extension in upper case using Locale.ROOT, so "mp3" always becomes
        // "MP3" whatever the device language.
        String formatTag = audioItem.ext.toUpperCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatTag, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        ((TextView) binding.formatTagView).setText(formatTag);

        Context infoContext = rootView.getContext();
        // The meta string resource receives three arguments in this order: format name, duration
        // text, and formatted size.
        Object[] formatArgs = new Object[3];
        String formatName = audioItem.ext.toUpperCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatName, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        formatArgs[0] = formatName;
        long durationMs = audioItem.durationMs;
        String duration = "--:--";
        // A duration of zero or less keeps the "--:--" placeholder. A positive duration below 1000
        // ms truncates to 0 seconds and shows "00:00".
        if (durationMs > 0) {
            long totalSeconds = durationMs / 1000;
            long secondsPerHour = 3600;
            long hours = totalSeconds / secondsPerHour;
            long secondsPerMinute = 60;
            // Example: 3,725,000 ms gives 3725 s, so hours = 1, minutes = (3725 % 3600) / 60 = 2,
            // and seconds = 3725 % 60 = 5, which produces "01:02:05".
            long minutes = (totalSeconds % secondsPerHour) / secondsPerMinute;
            long seconds = totalSeconds % secondsPerMinute;
            if (hours > 0) {
                String longFormat = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(longFormat, "format(format, *args)");
                duration = longFormat;
            } else {
                // Without a full hour, only minutes and seconds are shown; for example, 65,000 ms
                // gives 65 s and "01:05".
                String shortFormat = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shortFormat, "format(format, *args)");
                duration = shortFormat;
            }
        }
        formatArgs[1] = duration;
        SimpleDateFormat timestampFormat = FileUtils.timestampFormat;
        formatArgs[2] = FileUtils.formatFileSize(audioItem.sizeBytes);
        ((TextView) binding.infoView).setText(infoContext.getString(R.string.audio_picker_list_item_meta_format, formatArgs));

        String dateText;
        long dateMs = audioItem.dateMs;
        // A non-positive timestamp means no date is known, so the date view is cleared.
        if (dateMs <= 0) {
            dateText = "";
        } else {
            String formattedDate = this.dateFormat.format(new Date(dateMs));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formattedDate, "format(...)");
            dateText = formattedDate;
        }

        binding.dateView.setText(dateText);

        Integer iconBgRes = this.iconBackgrounds.get(audioItem.ext);
        int resId = iconBgRes != null ? iconBgRes : this.defaultIconBackground;
        binding.iconBackground.setBackgroundResource(resId);

        int backgroundRes;
        ImageView selectIndicator = (ImageView) binding.selectIndicator;
        // The radio icon, the row background, and the accessibility description below all follow
        // the same selected flag, keeping the three consistent.
        selectIndicator.setImageResource(selected ? R.drawable.ic_radio_checked : R.drawable.ic_radio_unchecked);
        if (selected) {
            backgroundRes = R.color.audio_picker_item_selected_bg;
        } else {
            backgroundRes = R.color.audio_picker_item_unselected_bg;
        }
        View itemView = binding.rootView;
        itemView.setBackgroundResource(backgroundRes);

        selectIndicator.setContentDescription(rootView.getContext().getString(selected ? R.string.audio_picker_list_deselect_desc : R.string.audio_picker_list_select_desc));

        // The listener is given the holder, the item, and this adapter, so a click can act on the
        // bound item and refresh the rows.
        itemView.setOnClickListener(new MultiClickListener(holder, audioItem, this, 1));
    }

    /**
     * Each child is looked up in turn. On the first one that is null, the nested else branches
     * record its id, and the method throws.
     */
    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_picker, parent, false);
        // The variable starts at the icon id, so if the very first lookup fails, that id is the
        // one reported.
        int missingId = R.id.iv_audio_icon;

        ImageView audioIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
        if (audioIcon != null) {
            ImageView selectIndicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_select_indicator);
            if (selectIndicator != null) {
                LinearLayout iconBackground = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_icon_bg);
                if (iconBackground != null) {
                    TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_date);
                    if (dateView != null) {
                        TextView formatTagView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_format_tag);
                        if (formatTagView != null) {
                            TextView infoView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_info);
                            if (infoView != null) {
                                TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_name);
                                if (nameView != null) {
                                    // The layout root must be a LinearLayout, because the binding
                                    // takes it as its root view.
                                    LinearLayout rootLayout = (LinearLayout) view;
                                    AudioItemBinding audioItemBinding = new AudioItemBinding(rootLayout, audioIcon, selectIndicator, iconBackground, dateView, formatTagView, infoView, nameView);

                                    return new AudioItemViewHolder(audioItemBinding);
                                }
                                missingId = R.id.tv_name;
                            } else {
                                missingId = R.id.tv_info;
                            }
                        } else {
                            missingId = R.id.tv_format_tag;
                        }
                    } else {
                        missingId = R.id.tv_date;
                    }
                } else {
                    missingId = R.id.layout_icon_bg;
                }
            } else {
                missingId = R.id.iv_select_indicator;
            }
        }

        // Reached only on a failed lookup. The message carries the resource name of the first
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
