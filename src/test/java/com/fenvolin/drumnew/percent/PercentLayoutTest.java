/*
 * Lays out the electric screen's percent layout in a fixed 1000 by 500 pixel box. It checks that a
 * percent child's size and offsets come out as shares of that box, while a child without
 * percentages keeps its own size. The params checks show that the computed pixel values are not
 * left in the child's width or margin.
 */
package com.fenvolin.drumnew.percent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.drumnew.R;
import com.fenvolin.drumnew.activity.drum_ElectricActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PercentLayoutTest {

    @Test
    public void percentChildrenTakeTheirShareAndKeepTheirOwnParams() {
        Activity activity = Robolectric.buildActivity(drum_ElectricActivity.class).setup().get();
        // The layout is reached through the parent of the first pad, so the test depends on that
        // pad being a direct child of it.
        drum_PercentRelativeLayout layout = (drum_PercentRelativeLayout) activity.findViewById(R.id.view1).getParent();
        // Exact specs fix the parent box, so every share comes out in whole pixels: 20% of 1000
        // gives 200 wide, 36% of 500 gives 180 high, 6% of 1000 gives 60 left and 20% of 500 gives
        // 100 top.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1000, 500);

        // The first pad takes 20% of the width and 36% of the height, 6% from the left and 20% from the top.
        View pad = activity.findViewById(R.id.view1);
        assertEquals(200, pad.getMeasuredWidth());
        assertEquals(180, pad.getMeasuredHeight());
        assertEquals(60, pad.getLeft());
        assertEquals(100, pad.getTop());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pad.getLayoutParams();
        // After measure and layout the width and left margin still read 0, not 200 and 60, so the
        // percentages are applied on each pass rather than written into the params.
        assertEquals(0, params.width);
        assertEquals(0, params.leftMargin);

        View start = activity.findViewById(R.id.electro_start);
        assertTrue(start.getMeasuredWidth() > 0);
        // The start view has no percent size, so its measured width matches the width in its own
        // params.
        assertEquals(start.getMeasuredWidth(), start.getLayoutParams().width);
    }
}
