/*
 * Clips a FrameLayout and all its children to a rounded rectangle, sized to the measured bounds
 * each time it draws.
 */
package com.gu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundCornerView extends FrameLayout {
    private int paintColor;
    private int paintWidth;
    private int paintColorCorner;
    private int paintColorRound;

    private int radius = 25;

    /**
     * Holds eight values, an x and y radius for each of the four corners, as Path.addRoundRect
     * expects; each is 25 by default.
     */
    private float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    private int flags;
    private Path path;
    private RectF rect;

    public RoundCornerView(Context context) {
        this(context, null);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();//路径
        rect = new RectF();
        flags = 0;
        // A non-null background keeps the framework from skipping draw() for this container, so
        // the clipping runs.
        setBackground(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CCW);
        // Saving before the clip and restoring after keeps the rounded clip from reaching past
        // this view's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restore();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        requestLayout();
    }

    /**
     * The array is stored as given and must hold at least eight values for addRoundRect.
     */
    public void setRadius(float[] radii) {
        this.radii = radii;
        requestLayout();
    }
}
