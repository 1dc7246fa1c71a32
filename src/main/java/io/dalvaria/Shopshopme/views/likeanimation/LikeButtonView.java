/*
 * Shows the liked state only through its image: setLiked picks the filled or outlined heart and,
 * when asked, plays a grow animation.
 */
package io.dalvaria.Shopshopme.views.likeanimation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import io.dalvaria.Shopshopme.R;

/**
 * Heart button. It never changes on a tap by itself: the owner sets the state once the server has
 * answered, and a new like can pop the heart.
 */
public class LikeButtonView extends ImageView {

    public LikeButtonView(Context context) {
        this(context, null);
    }

    public LikeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts outlined and without animation.
        setLiked(false, false);
    }

    public void setLiked(boolean liked, boolean animate) {
        setImageResource(liked ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        if (animate) {
            // Starts at 30% size and grows to full size over 300 ms. The overshoot interpolator
            // with tension 4 carries it past full size before it settles.
            setScaleX(0.3f);
            setScaleY(0.3f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator(4f)).start();
        }
    }
}
