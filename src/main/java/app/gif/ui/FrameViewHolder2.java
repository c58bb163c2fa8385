/*
 * Holds the ImageView found under R.id.iv_frame in an inflated item view, so an adapter can set
 * each frame bitmap on it.
 */
package app.gif.ui;

import android.view.View;
import android.widget.ImageView;

import com.ralvonia.decompressionking.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class FrameViewHolder2 extends ViewHolder {
    public final ImageView frameView;

    public FrameViewHolder2(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.iv_frame);
        this.frameView = (ImageView) findViewById;
    }
}
