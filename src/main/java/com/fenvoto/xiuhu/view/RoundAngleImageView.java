/*
 * Clips the picture to a rounded rectangle covering the whole view before ImageView draws it,
 * rebuilding the path on each draw so it follows size changes.
 */
package com.fenvoto.xiuhu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners (5dp).
 */
public class RoundAngleImageView extends ImageView {
    private Path path = new Path();
    private RectF rect = new RectF();
    private float radius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5dp in pixels: at density 3 the corner radius is 15px.
        radius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore limit the clip to this one draw.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
