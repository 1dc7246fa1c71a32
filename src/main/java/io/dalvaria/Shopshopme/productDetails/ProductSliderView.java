/*
 * Shows one image page in a slider: getView inflates slider_view, makes the whole page clickable
 * and loads imageUrl into it with Picasso, using the stored scale type and any placeholder or
 * error drawable. The setters only store values in this class's own fields, and bindEventAndShow
 * reads them, so they take effect only if called before getView. If the first load fails, the URL
 * is rewritten to https and loaded once more. Whatever the outcome, the loading bar is hidden if
 * the layout has one. Clicks go through SliderClickForwarder to notifyClick.
 */
package io.dalvaria.Shopshopme.productDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.dalvaria.Shopshopme.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class ProductSliderView extends com.daimajia.slider.library.SliderTypes.BaseSliderView {

    private com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener clickListener;

    private com.daimajia.slider.library.SliderTypes.BaseSliderView.ImageLoadListener loadListener;

    private String imageUrl;

    /**
     * Fit is the default, so without setScaleType the image is fitted to the ImageView's bounds.
     */
    private com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType scaleType = com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit;

    ProductSliderView(Context context) {
        super(context);
    }

    @Override
    public com.daimajia.slider.library.SliderTypes.BaseSliderView setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Kept in this slider's own field, which notifyClick reads.
     */
    @Override
    public com.daimajia.slider.library.SliderTypes.BaseSliderView setOnSliderClickListener(com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener l) {
        clickListener = l;
        return this;
    }

    /**
     * The slider's adapter sets itself here as it adds this slider.
     */
    @Override
    public void setOnImageLoadListener(com.daimajia.slider.library.SliderTypes.BaseSliderView.ImageLoadListener l) {
        loadListener = l;
    }

    @Override
    public com.daimajia.slider.library.SliderTypes.BaseSliderView image(String url) {
        this.imageUrl = url;
        return this;
    }

    /**
     * Binds the click listener to the whole view and loads the image into the given ImageView,
     * retrying over https when the first load fails.
     *
     * @param view the whole view
     * @param imageView the ImageView to show the image in
     */
    @Override
    protected void bindEventAndShow(final View view, final ImageView imageView) {
        // Set before the null check, so the page stays clickable even when there is no ImageView
        // to load into.
        view.setOnClickListener(SliderClickForwarder.create(this, this));

        // With no ImageView nothing is loaded, and loadListener is never told a load started.
        if (imageView == null) {
            return;
        }

        if (loadListener != null) {
            loadListener.onStart(this);
        }

        final Picasso picasso = Picasso.with(this.mContext);
        if (this.imageUrl != null) {
            RequestCreator requestCreator = picasso.load(imageUrl);
            if (requestCreator != null) {
                // A value of 0 is treated as "no drawable set", so no placeholder or error image
                // is added.
                if (getEmpty() != 0)
                    requestCreator.placeholder(getEmpty());
                if (getError() != 0)
                    requestCreator.error(getError());

                // Any scale type not listed here loads the image without fit().
                switch (scaleType) {
                    case Fit:
                        requestCreator.fit();
                        break;
                    case CenterCrop:
                        requestCreator.fit().centerCrop();
                        break;
                    case CenterInside:
                        requestCreator.fit().centerInside();
                        break;
                }

                // Captured so the nested callbacks can pass the slider itself, because inside them
                // "this" is the callback.
                final ProductSliderView slider = this;
                requestCreator.into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // The loading bar is looked up on every call and hidden only if
                        // slider_view contains one.
                        if (view.findViewById(R.id.loading_bar) != null) {
                            view.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onError() {
                        try {
                            //converting imageUrl from http to https
                            ProductSliderView.this.imageUrl = URLDecoder.decode(ProductSliderView.this.imageUrl, "UTF-8").replace("http:", "https:");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        //loading image again using https link
                        picasso.load(ProductSliderView.this.imageUrl)
                                .fit()
                                .centerInside()
                                .into(imageView, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        if (view.findViewById(R.id.loading_bar) != null) {
                                            view.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        // The https retry failed too, so the listener is told the
                                        // load ended without success.
                                        if (loadListener != null) {
                                            loadListener.onEnd(false, slider);
                                        }
                                        if (view.findViewById(R.id.loading_bar) != null) {
                                            view.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                                        }
                                    }
                                });

                        //trigger image url not loaded
                        if (loadListener != null) {
                            // Runs as soon as the retry has been started, not after its outcome.
                            loadListener.onEnd(false, slider);
                        }
                        if (view.findViewById(R.id.loading_bar) != null) {
                            view.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                        }
                    }
                });

            }

        }
    }

    /**
     * Called by SliderClickForwarder. Does nothing when no OnSliderClickListener was set.
     */
    void notifyClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider, View view) {
        if (clickListener != null) {
            clickListener.onSliderClick(slider);
        }
    }

    @Override
    public View getView() {
        // Each call inflates a new view and starts a new image load. The view is inflated without
        // a parent, so layout_ attributes on the root of slider_view are not applied.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.slider_view, null);
        ImageView target = (ImageView) v.findViewById(R.id.slider_image);
        bindEventAndShow(v, target);
        return v;
    }
}
