package io.dalvaria.Shopshopme.productDetails;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Hands each click to ProductSliderView.notifyClick, together with the slider it was created for.
 */
final class SliderClickForwarder implements View.OnClickListener {

    private final ProductSliderView owner;

    private final com.daimajia.slider.library.b.a_2 slider;

    private SliderClickForwarder(ProductSliderView owner, com.daimajia.slider.library.b.a_2 slider) {
        this.owner = owner;
        this.slider = slider;
    }

    /**
     * ProductSliderView passes itself as both owner and slider.
     */
    public static View.OnClickListener create(ProductSliderView owner, com.daimajia.slider.library.b.a_2 slider) {
        return new SliderClickForwarder(owner, slider);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        owner.notifyClick(slider, view);
    }
}
