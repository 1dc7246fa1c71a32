/*
 * Base for fragments whose layout swaps between loading, no-connection, content, no-data and
 * server-error views. Subclasses inflate rootView, call showState around their requests and
 * implement loadData, which the refresh and retry handlers run again. showState looks up the state
 * views by id in rootView on every call, so the layout must contain all of them.
 */
package io.dalvaria.Shopshopme.fragments.v2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import io.dalvaria.Shopshopme.R;

public abstract class DataFragment extends BaseFragment {
    /**
     * Set by the subclass's onCreateView; showState reads it, so it must be assigned before any
     * showState call.
     */
    protected View rootView;


    private View noDataLayout;
    private View noConnectionLayout;
    private View loadingLayout;
    private View contentLayout;
    private View serverErrorLayout;
    /**
     * The running spinner rotation, kept so the next showState call can cancel it.
     */
    private ObjectAnimator loadingAnimation;

    protected abstract void loadData();

    // States: 1000 loading, 1001 no connection, 1002 content, 1003 no data, 1004 server error.
    public void showState(int state) {
        noConnectionLayout = rootView.findViewById(R.id.noConnectionLayout);
        loadingLayout = rootView.findViewById(R.id.waitingForResponseLayout);
        contentLayout = rootView.findViewById(R.id.displayingResponseLayout);
        noDataLayout = rootView.findViewById(R.id.noDataFoundLayout);
        serverErrorLayout = rootView.findViewById(R.id.serverErrorLayout);

        // Click listeners are set again on each call, replacing the previous ones.
        rootView.findViewById(R.id.buttonRefresh).setOnClickListener(DataFragmentRetryClickListener.create(this));

        noConnectionLayout.setOnClickListener(DataFragmentRefreshClickListener.create(this));

        // The spinner of an earlier loading state stops with any new state.
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
        // Any state other than 1000 to 1004 changes no visibility, yet the spinner has already
        // been cancelled above.
        if (state == 1000) {
            noConnectionLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            serverErrorLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            // Rotates the loading image from 0 to 720 degrees, two full turns, over 1000 ms. It
            // restarts endlessly until another showState call cancels it.
            ObjectAnimator animation = ObjectAnimator.ofFloat(rootView.findViewById(R.id.loadingImage), "rotation", 0, 720);
            animation.setDuration(1000);
            animation.setRepeatCount(ObjectAnimator.INFINITE);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setRepeatMode(ObjectAnimator.RESTART);
            animation.start();
            loadingAnimation = animation;
        } else if (state == 1001) {
            noConnectionLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            serverErrorLayout.setVisibility(View.GONE);
        } else if (state == 1002) {
            noConnectionLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            serverErrorLayout.setVisibility(View.GONE);
        } else if (state == 1003) {
            noConnectionLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            serverErrorLayout.setVisibility(View.GONE);
        } else if (state == 1004) {
            noConnectionLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            serverErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both handlers ignore the view and simply start loadData again.
     */
    void onRefreshClick(View v){
        loadData();
    }

    void onRetryClick(View v){
        loadData();
    }
}
