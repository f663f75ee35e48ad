package com.lanvezo.duanshipin.ui.mine;

import android.os.Looper;
import android.view.View;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/** A user's tap: some time after the last one (ButterKnife ignores a second click until the main looper has run). */
public final class Tap {
    public static void on(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // a click whose re-enabling post was dropped when an earlier test ended
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
