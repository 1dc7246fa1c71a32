/*
 * Click listener that ProductSliderView.bindEventAndShow puts on each view it binds. A tap calls
 * owner.notifyClick with the stored slider. There, owner and slider are the same
 * ProductSliderView, and the tap reaches its OnSliderClickListener only if one was set.
 */
package io.dalvaria.Shopshopme.productDetails;

import android.view.View;

final class SliderClickForwarder implements View.OnClickListener {

    private final ProductSliderView owner;

    private final com.daimajia.slider.library.SliderTypes.BaseSliderView slider;

    private SliderClickForwarder(ProductSliderView owner, com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
        this.owner = owner;
        this.slider = slider;
    }

    public static View.OnClickListener create(ProductSliderView owner, com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
        return new SliderClickForwarder(owner, slider);
    }

    @Override
    public void onClick(View view) {
        owner.notifyClick(slider, view);
    }
}
