/*
 * Stand-in for recyclerview-animators 2.x (jp.wasabeef.recyclerview.animators; not served for the
 * support RecyclerView): SlideInUpAnimator, the support library's item animator whose added items
 * also slide up into place from one item height below, with the given interpolator.
 */
package jp.wasabeef.recyclerview.animators;

import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Removals keep DefaultItemAnimator's plain fade here, unlike recyclerview-animators, whose
 * SlideInUpAnimator also slides removed items down by their height.
 */
public class SlideInUpAnimator extends DefaultItemAnimator {

    private final Interpolator interpolator;

    public SlideInUpAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(holder.itemView.getHeight());
        return super.animateAdd(holder);
    }

    @Override
    public void onAddStarting(RecyclerView.ViewHolder item) {
        final ObjectAnimator slide = ObjectAnimator.ofFloat(item.itemView, View.TRANSLATION_Y, 0f);
        slide.setDuration(getAddDuration());
        slide.setInterpolator(interpolator);
        slide.start();
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        item.itemView.setTranslationY(0f);
    }
}
