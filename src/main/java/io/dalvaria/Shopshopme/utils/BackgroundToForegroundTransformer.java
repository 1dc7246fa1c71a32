/*
 * Animates ViewPager pages by first resetting each page to a neutral state, then scaling it about
 * its centre and shifting it sideways according to its position. Pages on the left keep full size,
 * while pages on the right shrink as they move away, down to half size.
 */
package io.dalvaria.Shopshopme.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {

    /**
     * Acts as a lower bound: returns min whenever val is smaller, e.g. max(0.3f, 0.5f) is 0.5f.
     */
    private static float max(float val, float min) {
        return val < min ? min : val;
    }

    private void resetPage(View view, float position) {
        float pageWidth = view.getWidth();

        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);

        view.setScaleX(1);
        view.setScaleY(1);

        view.setPivotX(0);
        view.setPivotY(0);

        view.setTranslationY(0);

        // With translation enabled this is 0, and scaleAndTranslate overwrites it anyway.
        view.setTranslationX(isTranslationEnabled() ? 0f : -pageWidth * position);

        // Pages one full page away or further are hidden.
        view.setAlpha(position <= -1f || position >= 1f ? 0 : 1);

        view.setEnabled(false);
    }

    protected void scaleAndTranslate(View view, float position) {
        float pageHeight = view.getHeight();
        float pageWidth = view.getWidth();

        // Worked: position -0.5 gives scale 1, position 0.25 gives 0.75, and position 0.5 or more
        // gives the 0.5 floor.
        float scaleFactor = max(position < 0f ? 1 : Math.abs(1 - position), 0.5f);

        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);

        view.setPivotX(pageWidth * 0.5f);
        view.setPivotY(pageHeight * 0.5f);

        // Worked: at position -0.5 the shift is -0.5 × width, and at 0.5 it is -0.125 × width.
        float translateValue = position < 0f? position*pageWidth : -position*pageWidth * 0.25f;
        view.setTranslationX(translateValue);
    }

    public boolean isTranslationEnabled() {
        return true;
    }

    @Override
    public void transformPage(View view, float position) {
        resetPage(view, position);
        scaleAndTranslate(view, position);
    }
}
