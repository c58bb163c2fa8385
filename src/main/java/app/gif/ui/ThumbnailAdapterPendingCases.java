package app.gif.ui;

import com.brisabex.offline.image.ui.image.ImageStitchActivity;
import app.audio.ClickHandler;
import app.image.ui.ThumbnailViewHolder;

// Left out of the build (build/left-out.txt): ThumbnailAdapter's image-stitch mode (kind 1,
// ImageStitchActivity's selected pictures), which names classes not in the build yet. Moved here
// verbatim; move it back when that screen lands (its three switches then get their case 0 back).
final class ThumbnailAdapterPendingCases {
    public final int getItemCount() {
        switch (this.kind) {
            default:
                return ((ImageStitchActivity) this.data).selectedBitmaps.size();
        }
    }

    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        switch (kind) {
            default:
                {
                    ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) viewHolder;
                    ImageStitchActivity activity = (ImageStitchActivity) obj;
                    Bitmap bitmap = (Bitmap) activity.selectedBitmaps.get(position);
                    thumbnailViewHolder.imageView.setImageBitmap(bitmap);
                    // A new ClickHandler is made on every bind so the remove button acts for the
                    // holder bound right now.
                    ClickHandler clickHandler = new ClickHandler(thumbnailViewHolder, 19, activity);
                    thumbnailViewHolder.removeButton.setOnClickListener(clickHandler);
                    return;
                }
        }
    }

    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        switch (this.kind) {
            default:
                {
                    ImageStitchActivity activity = (ImageStitchActivity) this.data;
                    int flagNone = ImageStitchActivity.FLAG_NONE;
                    // Kind 1 builds its item in code: an 88dp square with a 6dp end margin.
                    int itemSize = activity.dpToPx(88);
                    Context context = recyclerView.getContext();
                    FrameLayout layout = new FrameLayout(context);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemSize, itemSize);
                    params.setMarginEnd(activity.dpToPx(6));
                    layout.setLayoutParams(params);
                    Context imageContext = recyclerView.getContext();
                    ImageView imageView = new ImageView(imageContext);
                    // The image fills the cell (-1 is MATCH_PARENT) and is center-cropped.
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(-855051);
                    int removeSize = activity.dpToPx(22);
                    Context removeContext = recyclerView.getContext();
                    TextView removeButton = new TextView(removeContext);
                    // 8388661 is Gravity.TOP | Gravity.END, so the 22dp remove button sits in the
                    // top end corner and mirrors in right-to-left layouts.
                    FrameLayout.LayoutParams removeParams = new FrameLayout.LayoutParams(removeSize, removeSize, 8388661);
                    removeParams.topMargin = activity.dpToPx(2);
                    removeParams.setMarginEnd(activity.dpToPx(2));
                    removeButton.setLayoutParams(removeParams);
                    // 17 is Gravity.CENTER, which centers the cross glyph.
                    removeButton.setGravity(17);
                    removeButton.setText("\u00d7");
                    removeButton.setTextSize(12.0F);
                    removeButton.setTextColor(-1);
                    GradientDrawable drawable = new GradientDrawable();
                    // Shape 1 is GradientDrawable.OVAL, which gives a round badge behind the
                    // cross.
                    drawable.setShape(1);
                    drawable.setColor(-1728053248);
                    removeButton.setBackground(drawable);
                    // The image is added first so the remove button is drawn on top of it.
                    layout.addView(imageView);
                    layout.addView(removeButton);
                    return new ThumbnailViewHolder(layout, imageView, removeButton);
                }
        }
    }

    public ThumbnailAdapter(ImageStitchActivity imageStitchActivity) {
        super();
        this.kind = 1;
        this.data = imageStitchActivity;
    }
}
