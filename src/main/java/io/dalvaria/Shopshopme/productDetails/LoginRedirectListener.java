/*
 * Sends the user to the login screen when the product screen needs a signed-in user. It starts
 * LoginActivity from the fragment so that the result comes back to that fragment.
 */
package io.dalvaria.Shopshopme.productDetails;

import android.content.Intent;

import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.user.LoginActivity;

final class LoginRedirectListener implements ProductDetailsFragment.LoginRequiredListener {
    private final ProductDetailsFragment fragment;

    private LoginRedirectListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public static ProductDetailsFragment.LoginRequiredListener
    of(ProductDetailsFragment fragment) {
        return new LoginRedirectListener(fragment);
    }

    @Override
    public void onLoginRequired(Product product) {
        @SuppressWarnings("all")
        Intent loginIntent = new Intent(fragment.getActivity(),
                LoginActivity.class);
        // EXTRA_IS_FROM_FAVOURITE is set to true, and the product object itself travels under the
        // product_id key.
        loginIntent.putExtra(LoginActivity.EXTRA_IS_FROM_FAVOURITE, true);
        loginIntent.putExtra("product_id", product);
        // Starting from the fragment with request code 1 routes the result to the fragment's
        // onActivityResult, not the activity's.
        fragment.startActivityForResult(loginIntent, 1);
    }
}
