/*
 * Stand-in for TourGuide 1.0.x (tourguide.tourguide; not served):
 * Overlay, the colour laid over the window around a step's target view (left uncovered as a
 * circle or a rectangle), with its enter and exit animations; disableClick(true) keeps touches
 * from reaching the views underneath.
 */
package tourguide.tourguide;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

public class Overlay {

    Animation enterAnimation;
    Animation exitAnimation;
    int backgroundColor = Color.argb(0x80, 0, 0, 0);
    boolean disableClick;
    View.OnClickListener onClickListener;
    Style style = Style.Circle;

    public Overlay setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public Overlay setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public Overlay setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Overlay disableClick(boolean disableClick) {
        this.disableClick = disableClick;
        return this;
    }

    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    public enum Style {
        Circle, Rectangle
    }
}
