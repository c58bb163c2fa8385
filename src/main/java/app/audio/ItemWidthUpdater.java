package app.audio;

import app.binding2.AudioSpeedBinding;

/**
 * Resizes fillView to scale times trackView's width, with height -1 (MATCH_PARENT). It does
 * nothing when holder.getAdapterPosition() is -1 or trackView is not yet measured (width 0). Example: width 400 at
 * scale 0.25 gives 100 px.
 */
public final class ItemWidthUpdater implements Runnable {
    public final ItemViewHolder holder;
    public final AudioSpeedBinding binding;
    public final float scale;

    public ItemWidthUpdater(
        ItemViewHolder holder,
        AudioSpeedBinding binding,
        float scale
    ) {
        this.holder = holder;
        this.binding = binding;
        this.scale = scale;
    }

    @Override
    public final void run() {
        ItemViewHolder holder = this.holder;
        AudioSpeedBinding b = this.binding;
        float scale = this.scale;
        int position = holder.getAdapterPosition();
        if (position != -1) {
            int w = b.layoutDurationBar.getWidth();
            if (w > 0) {
                int coverW = (int)((float)w * scale);
                android.view.ViewGroup.LayoutParams params = new android.widget.FrameLayout.LayoutParams(coverW, -1);
                b.viewDurationFill.setLayoutParams(params);
            }
        }
    }
}
