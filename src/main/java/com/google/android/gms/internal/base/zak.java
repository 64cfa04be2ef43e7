package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import unnamed.SizedCache;

/**
 * Keys are plain Objects and values are Drawables; the only constructor passes 10 to SizedCache.
 */
public final class zak extends SizedCache<Object, Drawable> {
    public zak() {
        super(10);
    }
}
