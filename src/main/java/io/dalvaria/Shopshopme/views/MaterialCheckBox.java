/*
 * Keeps the checked state in a field and shows it by swapping the image resource. Every state
 * change, from code or from a tap, goes through setChecked.
 */
package io.dalvaria.Shopshopme.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import io.dalvaria.Shopshopme.R;

/**
 * Check box drawn with the checked and unchecked images. A tap toggles it before the click
 * listener runs, so the listener sees the new state.
 */
public class MaterialCheckBox extends ImageView {
    private boolean checked;

    public MaterialCheckBox(Context context) {
        this(context, null);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets the unchecked image at construction, replacing any src the layout gave.
        setChecked(false);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? R.drawable.checked : R.drawable.unchecked);
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }
}
