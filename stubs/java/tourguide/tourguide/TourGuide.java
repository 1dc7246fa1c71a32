/*
 * Stand-in for TourGuide 1.0.x (tourguide.tourguide; not served):
 * TourGuide. A step (made with init, setToolTip, setOverlay and playLater(target)) is shown as a
 * view laid over the activity's window: the overlay's colour around the target, and the tool tip's
 * text beside the target. playInSequence shows the sequence's first step and next() the following
 * one, each replacing the one before; after the last step the tour is gone.
 */
package tourguide.tourguide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TourGuide {

    private final Activity activity;
    private ToolTip toolTip;
    private Overlay overlay;
    private View target;
    private Sequence sequence;
    private int step = -1;
    private View shown;
    private Overlay shownOverlay;

    private TourGuide(Activity activity) {
        this.activity = activity;
    }

    public static TourGuide init(Activity activity) {
        return new TourGuide(activity);
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        this.toolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        this.overlay = overlay;
        return this;
    }

    public TourGuide playLater(View target) {
        this.target = target;
        return this;
    }

    public TourGuide playInSequence(Sequence sequence) {
        this.sequence = sequence;
        next();
        return this;
    }

    public void next() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (shown != null) {
            if (shownOverlay != null && shownOverlay.exitAnimation != null) {
                shown.startAnimation(shownOverlay.exitAnimation);
            }
            // a view removed while animating is still drawn until its animation ends
            decor.removeView(shown);
            shown = null;
        }
        if (sequence == null || ++step >= sequence.steps.size()) {
            return;
        }
        final TourGuide current = sequence.steps.get(step);
        shownOverlay = current.overlay != null ? current.overlay : sequence.defaultOverlay;
        final Frame frame = new Frame(activity, current.target, shownOverlay);
        if (shownOverlay != null) {
            final View.OnClickListener onClick = sequence.continueMethod == Sequence.ContinueMethod.OverlayListener
                    ? shownOverlay.onClickListener : view -> next();
            frame.setClickable(shownOverlay.disableClick);
            if (onClick != null) {
                frame.setOnClickListener(onClick);
            }
        }
        if (current.toolTip != null) {
            addToolTip(frame, current.toolTip, frame.targetBounds(decor), decor.getWidth());
        }
        decor.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (shownOverlay != null && shownOverlay.enterAnimation != null) {
            frame.startAnimation(shownOverlay.enterAnimation);
        }
        shown = frame;
    }

    private static void addToolTip(FrameLayout frame, ToolTip toolTip, RectF target, int width) {
        final TextView text = new TextView(frame.getContext());
        text.setText(toolTip.description);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(toolTip.backgroundColor);
        final int padding = (int) (16 * frame.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tip is always centred on the target here, kept within the window's width, whereas
        // TourGuide moves it to the target's left or right side for LEFT or RIGHT gravity.
        params.leftMargin = Math.max(0, Math.min(width - text.getMeasuredWidth(),
                (int) target.centerX() - text.getMeasuredWidth() / 2));
        params.topMargin = (toolTip.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                ? Math.max(0, (int) target.top - text.getMeasuredHeight()) : (int) target.bottom;
        frame.addView(text, params);
    }

    /** The overlay's colour over the window, but for the target. */
    private static final class Frame extends FrameLayout {

        private final View target;
        private final Overlay overlay;
        private final Path hole = new Path();

        Frame(Context context, View target, Overlay overlay) {
            super(context);
            this.target = target;
            this.overlay = overlay;
            setWillNotDraw(overlay == null);
        }

        /** The target's bounds in the given view's coordinates. */
        RectF targetBounds(View in) {
            final int[] origin = new int[2];
            final int[] location = new int[2];
            in.getLocationInWindow(origin);
            target.getLocationInWindow(location);
            final float left = location[0] - origin[0];
            final float top = location[1] - origin[1];
            return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final RectF bounds = targetBounds(this);
            hole.reset();
            if (overlay.style == Overlay.Style.Rectangle) {
                hole.addRect(bounds, Path.Direction.CW);
            } else {
                hole.addCircle(bounds.centerX(), bounds.centerY(), Math.max(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
            }
            canvas.save();
            canvas.clipOutPath(hole);
            canvas.drawColor(overlay.backgroundColor);
            canvas.restore();
        }
    }
}
