/*
 * Long-press handler for a frame row: it passes the holder's bound position to the holder's
 * long-click callback, skips the callback while the position is -1, and always returns true to
 * mark the press as consumed.
 */
package app.gif.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/** 帧长按回调。 */
public final class FrameLongClickListener implements View.OnLongClickListener {

    public final FrameViewHolder holder;

    public FrameLongClickListener(FrameViewHolder frameViewHolder) {
        this.holder = frameViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        FrameViewHolder frameViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(frameViewHolder, "this$0");
        int position = frameViewHolder.boundPosition;
        if (position != -1) {
            frameViewHolder.onFrameLongClick.invoke(position);
        }
        return true;
    }
}
