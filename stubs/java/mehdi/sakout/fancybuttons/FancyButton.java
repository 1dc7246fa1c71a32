/*
 * Stand-in for FancyButtons 1.8 (mehdi.sakout.fancybuttons; not served):
 * FancyButton, a clickable LinearLayout showing its text centred. In layout XML it takes
 * android:text, android:textColor and android:textSize.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FancyButton extends LinearLayout {

    /** Sorted by id, as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final TextView textView;

    public FancyButton(Context context) {
        this(context, null);
    }

    /**
     * No background is drawn here, unlike FancyButtons, which paints the button in its default
     * colour behind the text.
     */
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        textView = new TextView(context);
        addView(textView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final TypedArray values = context.obtainStyledAttributes(attrs, ATTRS);
        if (values.hasValue(0)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, values.getDimension(0, 0));
        }
        final ColorStateList textColor = values.getColorStateList(1);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setText(values.getText(2));
        values.recycle();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
