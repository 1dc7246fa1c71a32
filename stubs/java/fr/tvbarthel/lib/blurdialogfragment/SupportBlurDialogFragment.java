/*
 * Stand-in for BlurDialogFragment 2.x (fr.tvbarthel.lib.blurdialogfragment; not served):
 * SupportBlurDialogFragment, a support DialogFragment that, while started, lays a blurred picture
 * of its activity's window behind the dialog (instead of the dialog's dimming): the window drawn
 * scaled down by getDownScaleFactor(), box-blurred by getBlurRadius(), darkened when
 * isDimmingEnable(), and from the top of the content only (leaving the action bar sharp) unless
 * isActionBarBlurred().
 */
package fr.tvbarthel.lib.blurdialogfragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class SupportBlurDialogFragment extends DialogFragment {

    private ImageView blurView;

    protected float getDownScaleFactor() {
        return 4f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || blurView != null) {
            return;
        }
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
        final int[] content = new int[2];
        decor.findViewById(android.R.id.content).getLocationInWindow(content);
        final int top = isActionBarBlurred() ? 0 : content[1];
        final float scale = 1f / getDownScaleFactor();
        final int width = (int) (decor.getWidth() * scale);
        final int height = (int) ((decor.getHeight() - top) * scale);
        if (width <= 0 || height <= 0) {
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        canvas.translate(0, -top);
        decor.draw(canvas);
        // Blurred on the main thread with a two-pass box blur; the library does this on a
        // background task with its own blur routine, so its picture differs.
        blur(bitmap, getBlurRadius());

        blurView = new ImageView(getActivity());
        blurView.setImageBitmap(bitmap);
        blurView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (isDimmingEnable()) {
            blurView.setColorFilter(0x66000000, PorterDuff.Mode.SRC_ATOP);
        }
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = top;
        decor.addView(blurView, params);
    }

    @Override
    public void onStop() {
        if (blurView != null) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
            blurView = null;
        }
        super.onStop();
    }

    private static void blur(Bitmap bitmap, int radius) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, radius, 1, width);
        boxBlur(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Averages each pixel with up to radius pixels either side of it, along lines of length
     * pixels (step apart in the array) that start lineStep apart.
     */
    private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        final int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int j = Math.max(0, i - radius); j <= Math.min(length - 1, i + radius); j++, count++) {
                    a += line[j] >>> 24;
                    r += (line[j] >> 16) & 0xff;
                    g += (line[j] >> 8) & 0xff;
                    b += line[j] & 0xff;
                }
                pixels[l * lineStep + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
    }
}
