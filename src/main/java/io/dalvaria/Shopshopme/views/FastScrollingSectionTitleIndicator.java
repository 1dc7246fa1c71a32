/*
 * Fixes the fast scroller's section type to String. setSection shows the given section as the
 * title unchanged, so the string must already be the letter to show.
 */
package io.dalvaria.Shopshopme.views;

import android.content.Context;
import android.util.AttributeSet;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

/**
 * Bubble beside the fast scroller that shows the first letter of the section being scrolled.
 */
public class FastScrollingSectionTitleIndicator extends SectionTitleIndicator<String> {

    /**
     * The three constructors only forward to the library view, for creation from code, from XML
     * and with a style.
     */
    public FastScrollingSectionTitleIndicator(Context context) {
        super(context);
    }

    public FastScrollingSectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollingSectionTitleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSection(String section) {
        setTitleText(section);
    }
}
