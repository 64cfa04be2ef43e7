/*
 * Checks that the drawable cache zak holds at most ten entries and, when an eleventh is put,
 * evicts the least recently used one.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zakTest {

    @Test
    public void holdsTheTenMostRecentlyUsedDrawables() {
        zak cache = new zak();
        Drawable[] drawables = new Drawable[11];
        for (int i = 0; i < 10; i++) {
            drawables[i] = new ColorDrawable(i);
            cache.put(i, drawables[i]);
        }
        // Reading key 0 marks it as recently used, so key 1 becomes the oldest entry. Key 1 is
        // then evicted when key 10 is put, and the size stays at 10.
        assertSame(drawables[0], cache.get(0));
        cache.put(10, new ColorDrawable(10));
        assertEquals(10, cache.size());
        assertSame(drawables[0], cache.get(0));
        assertNull(cache.get(1));
    }
}
