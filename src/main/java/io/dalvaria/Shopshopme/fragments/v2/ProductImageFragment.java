/*
 * Handles one position in a list of image URLs. Both the list and the position travel in the
 * arguments, so a fragment the system recreates still has them. On a tap, the full list is passed
 * on to FullImageActivity under the same keys.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.activities.FullImageActivity;

import java.util.ArrayList;

/**
 * Shows one image from imageUrls, picked by currentIndex, both read from the arguments that
 * newInstance sets. Tapping it opens the full-screen viewer at the same position.
 */
public class ProductImageFragment extends Fragment {

    /**
     * Filled from the arguments in onCreateView and read again later by the click listener.
     */
    private ArrayList<String> imageUrls;
    private int currentIndex;

    public static ProductImageFragment newInstance(ArrayList<String> imageUrls, int currentIndex) {
        ProductImageFragment fragment = new ProductImageFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("KEY_ARRAY_URL_IMAGE", imageUrls);
        arguments.putInt("KEY_CURRENT_INDEX_ARRAY_URL_IMAGE", currentIndex);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getArguments is called without a null check, so the fragment has to be created through
        // newInstance.
        imageUrls = getArguments().getStringArrayList("KEY_ARRAY_URL_IMAGE");
        currentIndex = getArguments().getInt("KEY_CURRENT_INDEX_ARRAY_URL_IMAGE");

        final ImageView imageView = new ImageView(getActivity());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the viewer only when a URL list is present.
                if (imageUrls != null) {

                    final Intent intent = new Intent(getActivity(), FullImageActivity.class);
                    intent.putStringArrayListExtra("KEY_ARRAY_URL_IMAGE", imageUrls);
                    // The viewer receives the whole list and the index rather than the single URL,
                    // under the same keys these arguments use.
                    intent.putExtra("KEY_CURRENT_INDEX_ARRAY_URL_IMAGE", currentIndex);

                    startActivity(intent);
                }
            }
        });

        // The size check keeps get from throwing. For example, index 3 with 3 URLs fails the check
        // and leaves the view empty.
        if (imageUrls != null && imageUrls.size() > currentIndex) {

            final String url = imageUrls.get(currentIndex);

            // noFade shows the loaded image at once, without Picasso's fade-in.
            Picasso.with(getActivity()).load(url).noFade().into(imageView);
        }

        return imageView;
    }
}
