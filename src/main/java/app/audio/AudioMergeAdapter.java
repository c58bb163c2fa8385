/*
 * Shows the ordered list of audio files to be merged as RecyclerView rows. Each row shows its
 * order number, a format badge coloured by extension, the name, a line with format, size and
 * duration, a bar scaled against the longest file, and controls whose clicks go to listener
 * objects that receive the adapter. maxDuration is shared state. updateMaxDuration recomputes it
 * and posts a payload so that rows redraw only the bar and button states. moveItem reorders the
 * backing list and rebinds the affected rows. Format colours are resolved lazily, once, from the
 * first context that binds a row.
 */
package app.audio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;

import app.audio.ItemViewHolder;

import app.files.FileUtils;
import app.binding2.AudioSpeedBinding;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AudioMergeAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Held by reference, so the reordering done by moveItem is visible to whoever passed the list
     * in.
     */
    public final List<ConvertFileItem> items;
    public final kotlin.jvm.functions.Function1 onRemove;
    public final kotlin.jvm.functions.Function1 onPlay;
    public final kotlin.jvm.functions.Function1 onMoveUp;
    public final kotlin.jvm.functions.Function1 onMoveDown;

    /**
     * Volatile so the unlocked fast-path read in ensureFormatColors sees a map published inside
     * the lock. It starts empty, and emptiness is the signal that the colours are not loaded yet.
     */
    public volatile Map<String, Integer> formatColors;
    public final Object colorLock = new Object();
    /**
     * Starts at 1, and updateMaxDuration never sets it below 1, so the ratio in updateDurationBar
     * has a positive divisor.
     */
    public long maxDuration = 1L;

    public AudioMergeAdapter(
            List<ConvertFileItem> items,
            kotlin.jvm.functions.Function1 onRemove,
            kotlin.jvm.functions.Function1 onPlay,
            kotlin.jvm.functions.Function1 onMoveUp,
            kotlin.jvm.functions.Function1 onMoveDown) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onRemove = onRemove;
        this.onPlay = onPlay;
        this.onMoveUp = onMoveUp;
        this.onMoveDown = onMoveDown;
        this.formatColors = kotlin.collections.MapsKt.emptyMap();
        // Stable ids let RecyclerView keep a row's identity, and its animations, across moves.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the input path, so it follows the file rather than its position.
        return items.get(position).inputPath.hashCode();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_audio_merge_file, parent, false);
        // Every child view is required; the first one that is missing is reported below.
        int missingId;
        // Before each search, missingId is set to the id being looked up, so a break leaves it
        // naming the first view that was not found.
        lookup:
        {
            missingId = R.id.iv_down;
            ImageView ivDown = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivDown == null) break lookup;
            missingId = R.id.iv_drag_handle;
            ImageView ivDragHandle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivDragHandle == null) break lookup;
            missingId = R.id.iv_remove;
            ImageView ivRemove = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivRemove == null) break lookup;
            missingId = R.id.iv_up;
            ImageView ivUp = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (ivUp == null) break lookup;
            missingId = R.id.layout_duration_bar;
            FrameLayout layoutDurationBar = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (layoutDurationBar == null) break lookup;
            missingId = R.id.tv_file_meta;
            TextView tvFileMeta = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvFileMeta == null) break lookup;
            missingId = R.id.tv_file_name;
            TextView tvFileName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvFileName == null) break lookup;
            missingId = R.id.tv_format_badge;
            TextView tvFormatBadge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvFormatBadge == null) break lookup;
            missingId = R.id.tv_hint;
            // tv_hint must exist in the layout but is not passed to the binding.
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.tv_order;
            TextView tvOrder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvOrder == null) break lookup;
            missingId = R.id.tv_play;
            TextView tvPlay = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (tvPlay == null) break lookup;
            missingId = R.id.view_duration_fill;
            View viewDurationFill = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId);
            if (viewDurationFill == null) break lookup;
            // The layout root is cast to CardView, so the item layout's root must be a CardView.
            AudioSpeedBinding binding = new AudioSpeedBinding((CardView) view, ivDown, ivDragHandle, ivRemove, ivUp,
                    layoutDurationBar, tvFileMeta, tvFileName, tvFormatBadge, tvOrder, tvPlay, viewDurationFill);
            return new ItemViewHolder(binding);
        }
        // Reached only by a break above. The resource name of the missing view goes into the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Context context = holder.itemView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Resolving the colours here ensures they are loaded before the first badge is coloured.
        ensureFormatColors(context);

        ConvertFileItem item = items.get(position);
        AudioSpeedBinding binding = holder.binding;

        // Order number
        binding.tvOrder.setText(String.valueOf(position + 1));

        // Format badge
        binding.tvFormatBadge.setText(item.ext);
        // mutate() gives this badge its own drawable state, so setting its colour does not repaint
        // other badges that share the same background resource.
        Drawable bg = binding.tvFormatBadge.getBackground().mutate();
        if (bg instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) bg;
            // The lookup is an exact, case-sensitive match on the upper-case keys. An extension
            // such as "mp3" or an unlisted format gets the default colour.
            Integer color = formatColors.get(item.ext);
            drawable.setColor(color != null ? color : androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.audio_format_default));
        }

        // Name
        binding.tvFileName.setText(item.name);

        // Meta: format | size | duration
        TextView meta = binding.tvFileMeta;
        Context metaContext = holder.itemView.getContext();
        Object[] metaArgs = new Object[3];
        metaArgs[0] = item.ext;
        SimpleDateFormat timestampFormat = FileUtils.timestampFormat;
        metaArgs[1] = FileUtils.formatFileSize(item.sizeBytes);
        long durationMs = item.durationMs;
        Context durationContext = holder.itemView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(durationContext, "getContext(...)");
        String formattedDuration;
        // A zero or negative duration, for example one not yet probed, shows the placeholder
        // string instead of 0:00.
        if (durationMs <= 0L) {
            formattedDuration = durationContext.getString(R.string.audio_convert_duration_placeholder);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formattedDuration, "getString(...)");
        } else {
            // Example: 3,725,000 ms gives 3725 s, so hours = 1, minutes = 125 / 60 = 2 and seconds
            // = 5, which uses the h:m:s format. 125,000 ms gives 0 h, 2 min and 5 s, which uses
            // the m:s format.
            long totalSeconds = durationMs / 1000;
            long hours = totalSeconds / 3600;
            long minutes = (totalSeconds % 3600) / 60;
            long seconds = totalSeconds % 60;
            if (hours > 0) {
                formattedDuration = durationContext.getString(R.string.audio_convert_duration_format_hms, hours, minutes, seconds);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formattedDuration, "getString(...)");
            } else {
                formattedDuration = durationContext.getString(R.string.audio_convert_duration_format_ms, minutes, seconds);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formattedDuration, "getString(...)");
            }
        }
        metaArgs[2] = formattedDuration;
        // The three arguments fill the format, size and duration slots of the meta string in that
        // order.
        meta.setText(metaContext.getString(R.string.audio_merge_file_meta, metaArgs));

        // Duration bar
        updateDurationBar(binding, item, holder);

        // Button states
        boolean canMoveUp = position > 0;
        // The first row cannot move up. Disabled buttons are dimmed to 30% opacity.
        binding.ivUp.setEnabled(canMoveUp);
        binding.ivUp.setAlpha(canMoveUp ? 1.0f : 0.3f);

        // The last row cannot move down. With a single item, both buttons end up disabled, because
        // its position is both 0 and the last index.
        boolean canMoveDown = position < kotlin.collections.CollectionsKt.getLastIndex(items);
        binding.ivDown.setEnabled(canMoveDown);
        binding.ivDown.setAlpha(position >= kotlin.collections.CollectionsKt.getLastIndex(items) ? 0.3f : 1.0f);

        // Play button
        binding.tvPlay.setOnClickListener(new MultiClickListener(holder, this, item, 0));

        // Move up
        binding.ivUp.setOnClickListener(new AdapterClickListener(holder, this, 0));

        // Move down
        binding.ivDown.setOnClickListener(new AdapterClickListener(holder, this, 1));

        // Remove
        binding.ivRemove.setOnClickListener(new AdapterClickListener(holder, this, 2));

        // Drag handle
        binding.ivDragHandle.setOnLongClickListener(new HapticLongClickListener());
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position, List payloads) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payloads, "payloads");

        if (payloads.contains("payload_duration_bar")) {
            Context context = holder.itemView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The full bind is skipped on this path, so the colours are ensured here as well.
            ensureFormatColors(context);

            ConvertFileItem item = items.get(position);
            AudioSpeedBinding binding = holder.binding;
            updateDurationBar(binding, item, holder);

            // Button states
            boolean canMoveUp = position > 0;
            // Button states are refreshed here too, because a change in item count can change
            // which row is first or last.
            binding.ivUp.setEnabled(canMoveUp);
            binding.ivUp.setAlpha(canMoveUp ? 1.0f : 0.3f);

            boolean canMoveDown = position < kotlin.collections.CollectionsKt.getLastIndex(items);
            binding.ivDown.setEnabled(canMoveDown);
            binding.ivDown.setAlpha(position >= kotlin.collections.CollectionsKt.getLastIndex(items) ? 0.3f : 1.0f);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Sizes the fill of the duration bar to this item's share of maxDuration. Rows without a known
     * duration hide the bar.
     */
    public final void updateDurationBar(AudioSpeedBinding binding, ConvertFileItem item, ItemViewHolder holder) {
        if (maxDuration <= 0 || item.durationMs <= 0) {
            binding.layoutDurationBar.setVisibility(View.GONE);
            return;
        }

        binding.layoutDurationBar.setVisibility(View.VISIBLE);
        float ratio = (float) item.durationMs / maxDuration;
        // Example: 30 s against a 120 s maximum gives 0.25. A 1 s item gives about 0.008, which is
        // raised to 0.05 so a sliver stays visible.
        ratio = kotlin.ranges.RangesKt.coerceIn(ratio, 0.05f, 1.0f);

        final View fill = binding.viewDurationFill;
        final View barContainer = binding.layoutDurationBar;
        final float finalRatio = ratio;

        int containerWidth = barContainer.getWidth();
        // Width is 0 before the row's first layout pass, for example on a freshly created holder.
        if (containerWidth > 0) {
            // Example: a 400 px container at ratio 0.25 gives a 100 px fill.
            int fillWidth = (int) (containerWidth * finalRatio);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(fillWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            fill.setLayoutParams(lp);
        } else {
            // Not laid out yet: fill the bar for now and resize once the width is known.
            fill.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            barContainer.post(new ItemWidthUpdater(holder, binding, finalRatio));
        }
    }

    /**
     * Double-checked initialisation. The unlocked check keeps later binds cheap, and the second
     * check inside the lock stops two threads from both building the map. Colours come from the
     * first context passed in and are not re-read afterwards.
     */
    public final void ensureFormatColors(Context context) {
        if (!formatColors.isEmpty()) return;
        synchronized (colorLock) {
            if (formatColors.isEmpty()) {
                formatColors = kotlin.collections.MapsKt.mapOf(
                        new kotlin.Pair("MP3", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_mp3)),
                        new kotlin.Pair("WAV", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_wav)),
                        new kotlin.Pair("FLAC", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_flac)),
                        new kotlin.Pair("AAC", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_aac)),
                        new kotlin.Pair("M4A", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_m4a)),
                        new kotlin.Pair("OGG", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_ogg)),
                        new kotlin.Pair("WMA", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_wma)));
            }
        }
    }

    /**
     * Out-of-range indices and a move onto the same position are ignored silently, without
     * notifying.
     */
    public void moveItem(int from, int to) {
        if (from < 0 || from >= items.size()) return;
        if (to < 0 || to >= items.size()) return;
        if (from == to) return;

        ConvertFileItem moved = items.remove(from);
        items.add(to, moved);
        // notifyItemMoved animates the row. The range change that follows rebinds every row
        // between the two positions, because their order numbers and first or last button states
        // shift.
        notifyItemMoved(from, to);
        int min = Math.min(from, to);
        // Example: moving from 4 to 1 rebinds from position 1 with count 4, which covers positions
        // 1 to 4.
        int count = Math.abs(to - from) + 1;
        notifyItemRangeChanged(min, count, "payload_move");
    }

    /**
     * Finds the largest durationMs across all items, then refreshes every row's bar against it.
     * Call it after items are added, removed or get durations.
     */
    public void updateMaxDuration() {
        Long max = null;
        Iterator<ConvertFileItem> iterator = items.iterator();
        if (iterator.hasNext()) {
            max = iterator.next().durationMs;
            while (iterator.hasNext()) {
                Long next = iterator.next().durationMs;
                if (((Comparable) max).compareTo(next) < 0) max = next;
            }
        }
        // An empty list, or one where every duration is 0 or less, leaves the maximum at 1.
        // Example: durations 0, 90,000 and 45,000 give 90,000.
        if (max != null && max >= 1) {
            maxDuration = max;
        } else {
            maxDuration = 1;
        }
        // The payload sends rows through the partial bind, which redraws only the bar and the
        // buttons.
        notifyItemRangeChanged(0, getItemCount(), "payload_duration_bar");
    }
}
