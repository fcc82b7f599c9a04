package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import drawer.events.DrawerSlideListener;

/**
 * Stand-in for the drawer-behaviour library's layout (no registry serves it): a DrawerLayout that
 * shrinks and raises its content view as a drawer slides open.
 */
public class AdvanceDrawerLayout extends DrawerLayout {
    /** The drawer view that slid last. */
    public View T;
    /** Per drawer gravity: {scale, elevation, radius}. */
    private final SparseArray<float[]> settings = new SparseArray<>();

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new DrawerSlideListener(this));
    }

    private float[] settings(int gravity) {
        float[] values = settings.get(gravity);
        if (values == null) {
            values = new float[]{1f, 0f, 0f};
            settings.put(gravity, values);
        }
        return values;
    }

    public void c(int gravity, float scale) {
        settings(gravity)[0] = scale;
    }

    public void a(int gravity, float elevation) {
        settings(gravity)[1] = elevation;
    }

    /**
     * The radius is stored but never applied here. The library rounds the content's corners with
     * it.
     */
    public void b(int gravity, float radius) {
        settings(gravity)[2] = radius;
    }

    public static void a(AdvanceDrawerLayout layout, View drawerView, float offset) {
        float[] values = layout.settings(((LayoutParams) drawerView.getLayoutParams()).gravity);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View content = layout.getChildAt(i);
            if (((LayoutParams) content.getLayoutParams()).gravity == Gravity.NO_GRAVITY) {
                float scale = 1f - (1f - values[0]) * offset;
                content.setScaleX(scale);
                content.setScaleY(scale);
                content.setElevation(values[1] * offset);
            }
        }
    }
}
