/*
 * Sizes a VideoView so the video keeps its aspect ratio inside the space the parent offers,
 * treating the frame as turned a quarter turn when rotationAngle is 90 or 270. videoWidth and
 * videoHeight are public fields that nothing here writes; until both are positive, the stock
 * VideoView measuring applies, and setRotationAngle reruns layout so a new angle takes effect.
 */
package com.brisabex.offline.video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 支持按指定旋转角度强制计算尺寸的VideoView
 */
public final class CenterVideoView extends VideoView {
    public int videoWidth;
    public int videoHeight;
    public int rotationAngle = 0;

    public CenterVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void setRotationAngle(int angle) {
        rotationAngle = angle % 360;
        requestLayout();
    }

    public final int getRotationAngle() {
        return rotationAngle;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            // 如果旋转角度是90或270，交换宽高来计算布局
            int actualW = videoWidth;
            int actualH = videoHeight;
            if (rotationAngle == 90 || rotationAngle == 270) {
                actualW = videoHeight;
                actualH = videoWidth;
            }

            float videoRatio = (float) actualW / actualH;
            float viewRatio = (float) width / height;

            // Example: a 1920x1080 video at 90 degrees gives ratio 0.5625; in a 1000x1000 spec
            // that takes the else branch and measures 562x1000.
            if (videoRatio > viewRatio) {
                height = (int) (width / videoRatio);
            } else {
                width = (int) (height * videoRatio);
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
