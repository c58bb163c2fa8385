/*
 * RecyclerView adapter that shows VideoItem rows with a thumbnail, duration, name, size and
 * selection state. Each bind asks the hosting VideoFilePickerActivity whether the path is
 * selected. It then gets an image loader with a video frame decoder, enqueues a thumbnail request,
 * formats the duration and attaches a click listener carrying the holder, item and adapter. The
 * loader is cached on the first VideoListFragment in the activity when that fragment has a
 * context; otherwise a new loader is built for that bind.
 */
package app.videopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisabex.offline.video.ui.picker.VideoFilePickerActivity;
import com.ralvonia.decompressionking.R;

import app.audio.MultiClickListener;
import app.audio.ViewActionCallback;
import app.binding2.DocFilePickerItemBinding;
import app.files.FileUtils;
import coil.decode.VideoFrameDecoder;
import coil.ComponentRegistry;
import coil.ImageLoader;
import app.base.BaseActivity;
import coil.request.ImageRequest;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.fragment.app.FragmentActivity;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored as given, not copied, and rows are read from it by position.
     */
    public final List videos;
    public final Function2 scope;

    public VideoListAdapter(List videos, ViewActionCallback scope) {
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.videos = videos;
        this.scope = scope;
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        VideoViewHolder holder2 = (VideoViewHolder) holder;
        VideoItem videoItem = (VideoItem) this.videos.get(position);
        View itemView = holder2.itemView;
        Context context = itemView.getContext();
        boolean z = false;
        // Selection is looked up only when the context is a BaseActivity, which is then cast to
        // VideoFilePickerActivity, so any other BaseActivity host throws ClassCastException;
        // outside a BaseActivity every row shows as unselected.
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (baseActivity != null) {
            z = ((VideoFilePickerActivity) baseActivity).isSelected(videoItem.path);
        }
        Context context2 = itemView.getContext();
        FragmentActivity hostActivity = context2 instanceof FragmentActivity ? (FragmentActivity) context2 : null;
        ImageLoader imageLoader;
        if (hostActivity != null) {
            // Only the first VideoListFragment among the activity's fragments is used, as the
            // holder of the shared loader.
            Iterable fragments = hostActivity.getSupportFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            ArrayList destination = new ArrayList();
            for (Object obj : fragments) {
                if (obj instanceof VideoListFragment) {
                    destination.add(obj);
                }
            }
            VideoListFragment videoListFragment = (VideoListFragment) CollectionsKt.firstOrNull(destination);
            if (videoListFragment != null) {
                Context context3 = videoListFragment.getContext();
                if (context3 != null) {
                    ImageLoader imageLoader2;
                    // Reusing mediaHelper lets one loader and its caches serve every row; the
                    // first bind builds the loader and stores it on the fragment.
                    ImageLoader imageLoader3 = videoListFragment.mediaHelper;
                    if (imageLoader3 != null) {
                        imageLoader2 = imageLoader3;
                    } else {
                        ImageLoader.Builder imageLoaderFactory2 = new ImageLoader.Builder(context3);
                        // The mappers, keyers, fetchers and interceptors lists stay empty; only
                        // the VideoFrameDecoder factory is registered, which lets the loader
                        // decode a frame of a video file as its image.
                        ArrayList mappers = new ArrayList();
                        ArrayList keyers = new ArrayList();
                        ArrayList fetchers = new ArrayList();
                        ArrayList interceptors = new ArrayList();
                        ArrayList decoders = new ArrayList();
                        decoders.add(new VideoFrameDecoder.Factory());
                        imageLoaderFactory2.components(new ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) decoders.get(0)).build());
                        ImageLoader imageLoader4 = imageLoaderFactory2.build();
                        videoListFragment.mediaHelper = imageLoader4;
                        imageLoader2 = imageLoader4;
                    }
                    imageLoader = imageLoader2;
                } else {
                    // The fragment has no context: a loader is built from requireActivity but not
                    // stored, so this path builds a new one on every bind, and requireActivity
                    // throws IllegalStateException if the fragment is detached.
                    ImageLoader.Builder imageLoaderFactory3 = new ImageLoader.Builder(videoListFragment.requireActivity());
                    ArrayList mappers2 = new ArrayList();
                    ArrayList keyers2 = new ArrayList();
                    ArrayList fetchers2 = new ArrayList();
                    ArrayList interceptors2 = new ArrayList();
                    ArrayList decoders2 = new ArrayList();
                    decoders2.add(new VideoFrameDecoder.Factory());
                    imageLoaderFactory3.components(new ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) decoders2.get(0)).build());
                    imageLoader = imageLoaderFactory3.build();
                }
            } else {
                // No VideoListFragment is present: a loader is built from the item view's context
                // for this bind only.
                Context context4 = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                ImageLoader.Builder imageLoaderFactory4 = new ImageLoader.Builder(context4);
                ArrayList mappers3 = new ArrayList();
                ArrayList keyers3 = new ArrayList();
                ArrayList fetchers3 = new ArrayList();
                ArrayList interceptors3 = new ArrayList();
                ArrayList decoders3 = new ArrayList();
                decoders3.add(new VideoFrameDecoder.Factory());
                imageLoaderFactory4.components(new ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) decoders3.get(0)).build());
                imageLoader = imageLoaderFactory4.build();
            }
        } else {
            // The context is not a FragmentActivity, so the same per-bind loader is built.
            Context context5 = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
            ImageLoader.Builder imageLoaderFactory5 = new ImageLoader.Builder(context5);
            ArrayList mappers4 = new ArrayList();
            ArrayList keyers4 = new ArrayList();
            ArrayList fetchers4 = new ArrayList();
            ArrayList interceptors4 = new ArrayList();
            ArrayList decoders4 = new ArrayList();
            decoders4.add(new VideoFrameDecoder.Factory());
            imageLoaderFactory5.components(new ComponentRegistry.Builder().add((coil.decode.Decoder.Factory) decoders4.get(0)).build());
            imageLoader = imageLoaderFactory5.build();
        }
        DocFilePickerItemBinding docFilePickerItemBinding = holder2.binding;
        ImageView ivThumbnail = docFilePickerItemBinding.fileIcon;
        Intrinsics.checkNotNullExpressionValue(ivThumbnail, "ivThumbnail");
        File file = new File(videoItem.path);
        // The request decodes a frame from the file into the thumbnail view with a crossfade; the
        // video icon shows while loading and on failure, for example when the file was deleted
        // after listing.
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(ivThumbnail.getContext());
        imageRequestBuilder.data(file);
        imageRequestBuilder.target(ivThumbnail);
        imageRequestBuilder.crossfade(true);
        imageRequestBuilder.placeholder(R.drawable.ic_video_module);
        imageRequestBuilder.error(R.drawable.ic_video_module);
        imageLoader.enqueue(imageRequestBuilder.build());
        long j = videoItem.durationMs;
        String str;
        // Non-positive durations show "--:--". Otherwise milliseconds become whole seconds, split
        // into hours, minutes and seconds, and hours appear only when non-zero. Example: 3725000
        // ms is 3725 s, giving 1 h, (3725 % 3600) / 60 = 2 min and 3725 % 60 = 5 s, so "01:02:05";
        // 65000 ms gives "01:05". Sub-second remainders are dropped.
        if (j <= 0) {
            str = "--:--";
        } else {
            long j2 = j / 1000;
            long j3 = 3600;
            long j4 = j2 / j3;
            long j5 = 60;
            long j6 = (j2 % j3) / j5;
            long j7 = j2 % j5;
            if (j4 > 0) {
                String format = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j4), Long.valueOf(j6), Long.valueOf(j7)}, 3));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                str = format;
            } else {
                String format2 = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j6), Long.valueOf(j7)}, 2));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                str = format2;
            }
        }
        // dateText receives the duration string, sizeText the name and nameText the formatted
        // size.
        docFilePickerItemBinding.dateText.setText(str);
        docFilePickerItemBinding.sizeText.setText(videoItem.name);
        SimpleDateFormat simpleDateFormat = FileUtils.timestampFormat;
        docFilePickerItemBinding.nameText.setText(FileUtils.formatFileSize(videoItem.size));
        // 0 is View.VISIBLE and 8 is View.GONE, so the check mark takes no space on unselected
        // rows; the background colour follows the same flag.
        docFilePickerItemBinding.checkIcon.setVisibility(z ? 0 : 8);
        docFilePickerItemBinding.rootLayout.setBackgroundColor(itemView.getContext().getColor(z ? R.color.video_picker_list_item_selected_bg : R.color.video_picker_list_item_normal_bg));
        // A new listener is attached on every bind and captures this row's holder and item, so a
        // recycled holder does not act on the item it showed before.
        docFilePickerItemBinding.rootLayout.setOnClickListener(new MultiClickListener(holder2, videoItem, this, 3));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching to the parent, since RecyclerView attaches rows
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_picker, parent, false);
        // i2 always holds the id being looked up, so when a child view is absent, the exception
        // below names that view's resource.
        int i2 = R.id.iv_selected;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_selected);
        if (imageView != null) {
            i2 = R.id.iv_thumbnail;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_thumbnail);
            if (imageView2 != null) {
                i2 = R.id.tv_duration;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_duration);
                if (textView != null) {
                    i2 = R.id.tv_info;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_info);
                    if (textView2 != null) {
                        i2 = R.id.tv_name;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                        if (textView3 != null) {
                            return new VideoViewHolder(new DocFilePickerItemBinding((LinearLayout) inflate, imageView, imageView2, textView, textView2, textView3, 1));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
