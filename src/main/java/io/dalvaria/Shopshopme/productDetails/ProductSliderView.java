package io.dalvaria.Shopshopme.productDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.f.a.t;
import com.f.a.x;

import io.dalvaria.Shopshopme.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Slider page that shows one product image from imageUrl, scaled by scaleType, which defaults to
 * Fit.
 */
class ProductSliderView extends com.daimajia.slider.library.b.a_2 {

    private com.daimajia.slider.library.b.a_2.b_2 clickListener;

    private com.daimajia.slider.library.b.a_2.a_3 loadListener;

    private String imageUrl;

    private com.daimajia.slider.library.b.a_2.c_2 scaleType = com.daimajia.slider.library.b.a_2.c_2.Fit;

    ProductSliderView(Context context) {
        super(context);
    }

    /**
     * Takes effect only on the next bind; returns this so setters can be chained.
     */
    @Override
    public com.daimajia.slider.library.b.a_2 a(com.daimajia.slider.library.b.a_2.c_2 scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Stored as given and read only when the view is bound. If the first load fails, it is
     * rewritten to https.
     */
    @Override
    public com.daimajia.slider.library.b.a_2 a(String url) {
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
    protected void a(final View view, final ImageView imageView) {
        // The click is bound before the null check, so the view stays clickable even when there is
        // no ImageView to load into.
        view.setOnClickListener(SliderClickForwarder.create(this, this));

        if (imageView == null) {
            return;
        }

        // Called before any request is made, even when imageUrl is null.
        if (loadListener != null) {
            loadListener.c(this);
        }

        final t picasso = t.a(this.a);
        // With no URL, nothing is requested and the loading bar is left as it is.
        if (this.imageUrl != null) {
            x requestCreator = picasso.a(imageUrl);
            if (requestCreator != null) {
                if (b() != 0)
                    requestCreator.a(b());
                if (c() != 0)
                    requestCreator.b(c());

                switch (scaleType) {
                    case Fit:
                        requestCreator.a();
                        break;
                    case CenterCrop:
                        requestCreator.a().c();
                        break;
                    case CenterInside:
                        requestCreator.a().d();
                        break;
                }

                // Kept so the nested callbacks can pass this slider to loadListener.
                final ProductSliderView slider = this;
                requestCreator.a(imageView, new com.f.a.e_2() {
                    @Override
                    public void a() {
                        if (view.findViewById(R.id.loading_bar) != null) {
                            view.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void b() {
                        try {
                            //converting imageUrl from http to https
                            ProductSliderView.this.imageUrl = URLDecoder.decode(ProductSliderView.this.imageUrl, "UTF-8").replace("http:", "https:");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        //loading image again using https link
                        picasso.a(ProductSliderView.this.imageUrl)
                                .a()
                                .d()
                                .a(imageView, new com.f.a.e_2() {
                                    @Override
                                    public void a() {
                                        if (view.findViewById(R.id.loading_bar) != null) {
                                            view.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                                        }
                                    }

                                    @Override
                                    public void b() {
                                        // A second failure is final; no further retry is made.
                                        if (loadListener != null) {
                                            loadListener.a(false, slider);
                                        }
                                        if (view.findViewById(R.id.loading_bar) != null) {
                                            view.findViewById(R.id.loading_bar).setVisibility(View.INVISIBLE);
                                        }
                                    }
                                });

                        //trigger image url not loaded
                        if (loadListener != null) {
                            loadListener.a(false, slider);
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
     * Reached through SliderClickForwarder; does nothing when no click listener is set.
     */
    void notifyClick(com.daimajia.slider.library.b.a_2 slider, View view) {
        if (clickListener != null) {
            clickListener.a(slider);
        }
    }

    /**
     * Inflates a fresh slider_view on every call, so each call starts a new image load.
     */
    @Override
    public View e() {
        View v = LayoutInflater.from(d()).inflate(R.layout.slider_view, null);
        ImageView target = (ImageView) v.findViewById(R.id.slider_image);
        a(v, target);
        return v;
    }
}
