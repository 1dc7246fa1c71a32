/*
 * Shows one product image in a pinch-zoomable view that fills the screen and fits the image to it.
 * The image URL comes from the fragment arguments. With no arguments, or with a missing or empty
 * URL, the zoom view is returned with nothing loaded.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

public class FullImageFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Create full screen image view
        final it.sephiroth.android.library.imagezoom.ImageViewTouch imageView = new it.sephiroth.android.library.imagezoom.ImageViewTouch(container.getContext());
        // FIT_TO_SCREEN scales the image so that it fits inside the view at its starting zoom.
        imageView.setDisplayType(it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        final Bundle arguments = getArguments();

        if (arguments != null) {

            final String imageUrl = arguments.getString("KEY_URL_IMAGE_OF_PRODUCT", null);

            if (imageUrl != null && !imageUrl.isEmpty()) {

                // Load the image into the full screen image view
                Picasso.with(container.getContext()).load(imageUrl).into(imageView);
                // Layout params are set only when a URL is loaded; otherwise this code sets none
                // on the view.
                imageView.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        // Return image view
        return imageView;
    }
}
