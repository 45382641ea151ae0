/*
 * Renders a RoundCornerView at 100 by 100 on a canvas that records each clipPath call. It then
 * tests single pixels against the recorded path to see which corners the clip cuts.
 */
package com.gu.view;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoundCornerViewTest {
    private final List<String> events = new ArrayList<>();
    private Path clip;

    private void draw(RoundCornerView view) {
        events.clear();
        int exactly = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 100, 100);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipPath(Path path) {
                // The copy keeps the clip as it was at this call, whatever later happens to the
                // path the view passed in.
                clip = new Path(path);
                events.add("clip");
                return super.clipPath(path);
            }
        });
    }

    private boolean shows(int x, int y) {
        Path pixel = new Path();
        pixel.addRect(x, y, x + 1, y + 1, Path.Direction.CW);
        // Intersects a one-pixel square with the clip; an empty result means that pixel is cut
        // away.
        pixel.op(clip, Path.Op.INTERSECT);
        return !pixel.isEmpty();
    }

    @Test
    public void childrenAreDrawnInsideTheRoundedClip() {
        RoundCornerView view = new RoundCornerView(RuntimeEnvironment.getApplication());
        view.addView(new View(view.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                events.add("child");
            }
        }, new FrameLayout.LayoutParams(-1, -1));

        draw(view);
        // The clip is logged before the child draws, so the child is painted inside it.
        assertEquals(List.of("clip", "child"), events);
        assertTrue(shows(50, 50) && shows(0, 50) && shows(50, 99));
        // With the default radius all four corner pixels fall outside, while the edge midpoints
        // stay in.
        assertFalse(shows(0, 0) || shows(99, 0) || shows(99, 99) || shows(0, 99));

        view.setRadius(0);
        draw(view);
        assertTrue(shows(0, 0) && shows(99, 99));

        // Radii run top-left, top-right, bottom-right, bottom-left, x then y.
        view.setRadius(new float[]{0, 0, 0, 0, 40, 40, 0, 0});
        draw(view);
        // Only entries 4 and 5, the bottom-right pair, are 40, so just that corner is cut.
        assertTrue(shows(0, 0) && shows(99, 0) && shows(0, 99));
        assertFalse(shows(99, 99));
    }
}
