/*
 * Feeds the conversion list to a RecyclerView. onCreateViewHolder inflates one card and binds its
 * child views, and onBindViewHolder fills that card from the ConvertFileItem at the position,
 * switching the status area on the item's ConvertStatus. Colors for format badges and status pills
 * are loaded from resources once, on the first bind, into formatColors and statusColors, which
 * later binds read. The adapter keeps the caller's list itself rather than a copy, so changes to
 * it show on the next bind. Row clicks go to handler objects that receive the adapter together
 * with the item or holder.
 */
package app.audio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonia.decompressionking.R;

import app.binding2.ItemConvertFileBinding;
import app.files.FileUtils;

import java.util.List;
import java.util.Map;

/**
 * androidx.recyclerview.widget.RecyclerView.Adapter for the list of audio files to convert. Each row shows a format badge, the name, size
 * and duration, and a status area whose progress and result sections depend on the item's
 * ConvertStatus.
 */
public final class ConvertFileAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * The caller's list, read by position on every bind and by getItemId; onBindViewHolder throws
     * on a position outside it, while getItemId returns -1.
     */
    public final List items;
    /**
     * One-argument callbacks that this class never invokes directly; they are reachable through
     * the adapter instance passed to the click handlers.
     */
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onRemoveClick;
    public final kotlin.jvm.functions.Function1 onResultClick;

    /**
     * Badge color per upper-case extension; an empty map is what tells the bind path that colors
     * have not been loaded yet.
     */
    public Map formatColors = kotlin.collections.MapsKt.emptyMap();
    /**
     * Fallback badge color for extensions missing from formatColors; it stays zero until
     * initColors runs.
     */
    public int defaultColor;
    /**
     * Text and background colors for each status; null until initColors runs.
     */
    public StatusColors statusColors;

    public ConvertFileAdapter(List items, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function1 onRemoveClick, kotlin.jvm.functions.Function1 onResultClick) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onItemClick = onItemClick;
        this.onRemoveClick = onRemoveClick;
        this.onResultClick = onResultClick;
        // With stable ids, RecyclerView matches rows across updates by getItemId instead of by
        // position.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the input path's hash, not from the whole item, so a row keeps its id
        // while status and progress change through new item instances; a position outside the list
        // yields -1.
        ConvertFileItem item = (ConvertFileItem) kotlin.collections.CollectionsKt.getOrNull(this.items, position);
        String inputPath = item != null ? item.inputPath : null;
        return inputPath != null ? (long) inputPath.hashCode() : -1L;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        ItemConvertFileBinding binding = viewHolder.binding;
        View itemView = holder.itemView;
        // The first bind loads colors from this row's context; later binds skip the load because
        // the map is no longer empty.
        if (this.formatColors.isEmpty()) {
            Context context = itemView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            initColors(context);
        }
        ConvertFileItem item = (ConvertFileItem) this.items.get(position);
        String ext = item.ext;
        binding.tvFormatBadge.setText(ext);
        binding.tvFormatBadge.setContentDescription(itemView.getContext().getString(R.string.audio_convert_format_badge_desc, new Object[]{ext}));
        // mutate() gives this row its own copy of the badge background state, so coloring it does
        // not recolor other badges sharing the drawable. The lookup is exact, so "mp3" falls back
        // to defaultColor while "MP3" gets its own color.
        Drawable mutate = binding.tvFormatBadge.getBackground().mutate();
        if (mutate instanceof GradientDrawable) {
            Integer num = (Integer) this.formatColors.get(ext);
            ((GradientDrawable) mutate).setColor(num != null ? num.intValue() : this.defaultColor);
        }
        binding.tvFileName.setText(item.name);
        Context context2 = itemView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        long j = item.durationMs;
        // A duration of 0 or less shows the placeholder. Hours appear only when at least one full
        // hour is present: 3,725,000 ms gives 1 h 2 min 5 s, while 125,000 ms gives 2 min 5 s in
        // the minutes-seconds format.
        String string = j <= 0 ? context2.getString(R.string.audio_convert_duration_placeholder) : j / 3600000 > 0 ? context2.getString(R.string.audio_convert_duration_format_hms, new Object[]{Long.valueOf(j / 3600000), Long.valueOf((j / 60000) % 60), Long.valueOf((j / 1000) % 60)}) : context2.getString(R.string.audio_convert_duration_format_ms, new Object[]{Long.valueOf((j / 60000) % 60), Long.valueOf((j / 1000) % 60)});
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        binding.tvFileMeta.setText(itemView.getContext().getString(R.string.audio_convert_file_meta_format, new Object[]{ext, FileUtils.formatFileSize(item.sizeBytes), string}));
        ConvertStatus convertStatus = ConvertStatus.PENDING;
        ConvertStatus convertStatus2 = item.status;
        // Visibility values: 0 visible, 4 invisible, 8 gone. Preview is offered only for pending
        // items, and the remove icon turns invisible (keeping its space) while converting.
        binding.ivPreview.setVisibility(convertStatus2 == convertStatus ? 0 : 8);
        // Listeners are set on every bind because a recycled holder still carries the listeners of
        // the item it last showed.
        binding.ivPreview.setOnClickListener(new ItemClickHandler(this, item, 0));
        binding.ivRemove.setVisibility(convertStatus2 == ConvertStatus.CONVERTING ? 4 : 0);
        binding.ivRemove.setOnClickListener(new ClickHandler(viewHolder, 0, this));
        Context context3 = itemView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        StatusColors colors = this.statusColors;
        // Second guard for a missing statusColors; after initColors it must be set, or the null
        // check throws.
        if (colors == null) {
            initColors(context3);
            colors = this.statusColors;
            kotlin.jvm.internal.Intrinsics.checkNotNull(colors);
        }
        // These branches rely on the declaration order of ConvertStatus: ordinal 0 is labelled
        // pending, 1 converting, 2 done and 3 failed. Reordering the enum relabels rows. An added
        // constant throws kotlin.NoWhenBranchMatchedException here, before any status view is touched.
        int ordinal = convertStatus2.ordinal();
        String string2;
        if (ordinal == 0) {
            string2 = context3.getString(R.string.audio_convert_status_pending);
        } else if (ordinal == 1) {
            string2 = context3.getString(R.string.audio_convert_status_converting);
        } else if (ordinal == 2) {
            string2 = context3.getString(R.string.audio_convert_status_done);
        } else if (ordinal == 3) {
            string2 = context3.getString(R.string.audio_convert_status_failed);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        TextView textView = binding.tvStatus;
        textView.setContentDescription(string2);
        int ordinal2 = convertStatus2.ordinal();
        // Each branch sets the status pill's text and colors, then shows only the sections that
        // status uses and hides the others, so a recycled row does not keep a previous item's
        // progress or result.
        if (ordinal2 != 0) {
            if (ordinal2 == 1) {
                textView.setText(context3.getString(R.string.audio_convert_status_converting));
                textView.setTextColor(colors.convertingText);
                applyTint(textView, colors.convertingBg);
                binding.layoutProgress.setVisibility(0);
                ProgressBar progressBar = binding.progressBar;
                // One progress value drives both the bar and the percent text, so the two always
                // agree.
                int i = item.progress;
                progressBar.setProgress(i);
                binding.tvProgressPct.setText(context3.getString(R.string.audio_convert_progress_format, new Object[]{Integer.valueOf(i)}));
                binding.layoutResult.setVisibility(8);
            } else if (ordinal2 == 2) {
                textView.setText(context3.getString(R.string.audio_convert_status_done));
                textView.setTextColor(colors.doneText);
                applyTint(textView, colors.doneBg);
                binding.layoutProgress.setVisibility(8);
                binding.layoutResult.setVisibility(0);
                // Shows only the part after the last '/': "/music/out.mp3" shows "out.mp3", and a
                // path with no '/' shows itself. A path ending in '/' yields an empty name, so the
                // full path is shown instead.
                String str = item.outputPath;
                String fileName = kotlin.text.StringsKt.substringAfterLast(str, '/', str);
                TextView textView2 = binding.tvResultPath;
                if (fileName.length() != 0) {
                    str = fileName;
                }
                textView2.setText(str);
                binding.ivResultIcon.setImageResource(R.drawable.ic_check_circle);
                binding.ivResultIcon.setImageTintList(ColorStateList.valueOf(colors.doneText));
                // Play is offered only for finished items and uses the handler built with 1, where
                // the preview icon uses 0.
                binding.tvPlay.setVisibility(0);
                binding.tvPlay.setOnClickListener(new ItemClickHandler(this, item, 1));
            } else if (ordinal2 != 3) {
            } else {
                textView.setText(context3.getString(R.string.audio_convert_status_failed));
                textView.setTextColor(colors.failedText);
                applyTint(textView, colors.failedBg);
                binding.layoutProgress.setVisibility(8);
                // Failed rows reuse the result section for the error text and icon but hide the
                // play action.
                binding.layoutResult.setVisibility(0);
                binding.tvResultPath.setText(context3.getString(R.string.audio_convert_status_failed_msg));
                binding.ivResultIcon.setImageResource(R.drawable.ic_error);
                binding.ivResultIcon.setImageTintList(ColorStateList.valueOf(colors.failedText));
                binding.tvPlay.setVisibility(8);
            }
        } else {
            textView.setText(context3.getString(R.string.audio_convert_status_pending));
            textView.setTextColor(colors.pendingText);
            applyTint(textView, colors.pendingBg);
            // Pending items show neither progress nor result.
            binding.layoutProgress.setVisibility(8);
            binding.layoutResult.setVisibility(8);
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, since RecyclerView adds the row to its parent itself.
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        int i = R.layout.item_convert_file;
        View inflate = from.inflate(i, parent, false);
        // i2 always holds the id currently being looked up, so when a child is missing the
        // exception names the first absent view.
        int i2 = R.id.iv_preview;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
        if (imageView != null) {
            i2 = R.id.iv_remove;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
            if (imageView2 != null) {
                i2 = R.id.iv_result_icon;
                ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                if (imageView3 != null) {
                    i2 = R.id.layout_progress;
                    LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                    if (linearLayout != null) {
                        i2 = R.id.layout_result;
                        LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                        if (linearLayout2 != null) {
                            i2 = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                            if (progressBar != null) {
                                i2 = R.id.tv_file_meta;
                                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                if (textView != null) {
                                    i2 = R.id.tv_file_name;
                                    TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                    if (textView2 != null) {
                                        i2 = R.id.tv_format_badge;
                                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                        if (textView3 != null) {
                                            i2 = R.id.tv_play;
                                            TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                            if (textView4 != null) {
                                                i2 = R.id.tv_progress_pct;
                                                TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                if (textView5 != null) {
                                                    i2 = R.id.tv_result_path;
                                                    TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                    if (textView6 != null) {
                                                        i2 = R.id.tv_status;
                                                        TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, i2);
                                                        if (textView7 != null) {
                                                            // Every child view was found, and the inflated root
                                                            // is cast to CardView for the binding.
                                                            return new BindingViewHolder(new ItemConvertFileBinding((CardView) inflate, imageView, imageView2, imageView3, linearLayout, linearLayout2, progressBar, textView, textView2, textView3, textView4, textView5, textView6, textView7));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2));
        throw new NullPointerException(concat);
    }

    /**
     * Loads colors at most once per adapter: a filled formatColors map returns early, and the
     * method is synchronized so two callers cannot both run the load.
     */
    public synchronized void initColors(Context context) {
        if (!this.formatColors.isEmpty()) {
            return;
        }
        this.defaultColor = androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_default);
        // Keys are the upper-case names MP3, WAV, FLAC, AAC, M4A, OGG and WMA; any other extension
        // uses defaultColor.
        this.formatColors = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("MP3", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_mp3)), new kotlin.Pair("WAV", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_wav)), new kotlin.Pair("FLAC", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_flac)), new kotlin.Pair("AAC", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_aac)), new kotlin.Pair("M4A", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_m4a)), new kotlin.Pair("OGG", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_ogg)), new kotlin.Pair("WMA", androidx.core.content.ContextCompat.getColor(context, R.color.audio_format_wma))});
        this.statusColors = new StatusColors(androidx.core.content.ContextCompat.getColor(context, R.color.audio_status_pending_text),
                androidx.core.content.ContextCompat.getColor(context, R.color.audio_status_pending_bg),
                androidx.core.content.ContextCompat.getColor(context, R.color.audio_status_converting_text),
                androidx.core.content.ContextCompat.getColor(context, R.color.audio_status_converting_bg),
                androidx.core.content.ContextCompat.getColor(context, R.color.audio_status_done_text),
                androidx.core.content.ContextCompat.getColor(context, R.color.audio_status_done_bg),
                androidx.core.content.ContextCompat.getColor(context, R.color.audio_status_failed_text),
                androidx.core.content.ContextCompat.getColor(context, R.color.audio_status_failed_bg));
    }

    /**
     * Tints a status pill background. A view without a background is left alone; a
     * GradientDrawable is tinted on its mutated copy, so views sharing it are unaffected; any
     * other drawable gets a background tint list instead.
     */
    public static void applyTint(TextView textView, int i) {
        Drawable background = textView.getBackground();
        if (background == null) {
            return;
        }
        Drawable mutate = background.mutate();
        if (mutate == null) {
            return;
        }
        if (mutate instanceof GradientDrawable) {
            mutate.setTint(i);
        } else {
            textView.setBackgroundTintList(ColorStateList.valueOf(i));
        }
    }
}
