/*
 * Stand-in for TourGuide 1.0.x (tourguide.tourguide; not served):
 * ToolTip, the text shown beside a step's target view: above it with Gravity.TOP, else below it.
 */
package tourguide.tourguide;

import android.graphics.Color;
import android.view.Gravity;

public class ToolTip {

    String description;
    int gravity = Gravity.BOTTOM;
    int backgroundColor = Color.DKGRAY;

    public ToolTip setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Only TOP counts here; TourGuide also honours LEFT and RIGHT.
     */
    public ToolTip setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToolTip setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }
}
