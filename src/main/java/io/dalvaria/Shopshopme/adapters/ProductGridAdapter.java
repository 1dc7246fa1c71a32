/*
 * Renders products as grid cards with title, shop, price, an optional discount badge, an image and
 * a like button, and turns taps into navigation or favourite changes. The favourites repository is
 * injected through the application's component in the constructor, so it is set before the first
 * bind. Binding attaches a new ItemClickListener and LikeClickListener to each card, and these
 * call back into onProductClick and toggleFavourite with the bound position. A card's liked flag
 * mirrors the repository at bind time and changes only when a favourite call responds; a 401 while
 * adding goes to the FavouriteLoginListener.
 */
package io.dalvaria.Shopshopme.adapters;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.activities.CollectionDetailsActivity;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.search.SearchResultActivity;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.views.PriceFormatter;
import io.dalvaria.Shopshopme.views.likeanimation.LikeButtonView;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductViewHolder> {
    private ArrayList<Product> products;
    Context context;
    /**
     * Filled through the application component's inject call in the constructor, before any row is
     * bound.
     */
    FavouritesRepository favouritesRepository;
    private final FavouriteLoginListener listener;

    public ProductGridAdapter(ArrayList<Product> products, Context context, Application app, FavouriteLoginListener listener) {
        this.listener = listener;
        this.products = products;
        ((io.dalvaria.Shopshopme.ShopShopMeApplication) app).getAppComponent().inject(this);
        this.context = context;
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        bindProduct(holder, position);
    }

    /**
     * Only a CollectionDetailsActivity or SearchResultActivity context produces an event, tagged
     * with the product's name; any other context records nothing.
     */
    private void trackProductEvent(int position, String eventString) {
        if (context instanceof CollectionDetailsActivity) {
            AnalyticsTracker.getInstance((ShopShopMeApplication) ((CollectionDetailsActivity) context).getApplication()).trackEvent(eventString, products.get(position).getName());
        } else if (context instanceof SearchResultActivity) {
            AnalyticsTracker.getInstance((ShopShopMeApplication) ((SearchResultActivity) context).getApplication()).trackEvent(eventString, products.get(position).getName());
        }

    }

    public ProductViewHolder inflateViewHolder(ViewGroup parent, int type) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_grid_item, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products != null ? products.size() : 0;
    }


    /**
     * Does nothing without a context. Otherwise it logs an open event naming the source screen,
     * then opens ProductDetailsActivity with the product id under the PRODUCTID extra.
     */
    void onProductClick(int position, View v) {
        if (context != null) {
            if (context instanceof CollectionDetailsActivity) {
                AnalyticsTracker.getInstance((ShopShopMeApplication) ((CollectionDetailsActivity) context).getApplication()).trackEvent("Product Opened from collection", products.get(position).getName());
            } else if (context instanceof SearchResultActivity) {
                AnalyticsTracker.getInstance((ShopShopMeApplication) ((SearchResultActivity) context).getApplication()).trackEvent("Product Opened from search", products.get(position).getName());

            }
            Intent productDetailsIntent = new Intent(context, ProductDetailsActivity.class);
            productDetailsIntent.putExtra("PRODUCTID", products.get(position).get_id());
            context.startActivity(productDetailsIntent);
        }
    }

    public void bindProduct(final ProductViewHolder holder, final int position) {

        // A null list or a position outside it leaves the card untouched instead of throwing.
        if (products != null && products.size() > position) {
            holder.titleView.setText(products.get(position).getName());
            holder.shopView.setText(products.get(position).getSource());

            DecimalFormat df = PriceFormatter.createFormat();
            // Shown as the currency code, a space, then the effective price formatted by
            // PriceFormatter.
            holder.priceView.setText(String.format("%s %s", PreferenceSettings.getCurrencyCode(context), df.format(products.get(position).getEffective_price())));

            // The badge appears only when the on-sale flag reads "true" in any case and the two
            // prices differ; otherwise it is hidden but keeps its space.
            if (products.get(position).getIs_on_sale().equalsIgnoreCase("true") && products.get(position).getList_price()!=products.get(position).getEffective_price()) {
                holder.saleView.setVisibility(View.VISIBLE);
                // Percent saved off the list price; the int cast drops the fraction, so 24.9 shows
                // as 24.
                double discountPercentage = 100 - (products.get(position).getEffective_price() / products.get(position).getList_price()) * 100;
                int percent = (int) discountPercentage;
                holder.saleView.setText(" " + percent + " % ");
            } else {
                holder.saleView.setVisibility(View.INVISIBLE);
            }
            // Images are requested only when the product lists at least one; the load uses the
            // medium resized URL scaled into 200 by 300.
            if (products.get(position).getImages().size() > 0) {
                Picasso.with(context)
                        .load(products.get(position).getResized_images().getMedium()).resize(200, 300).centerInside().placeholder(R.drawable.ic_stub_loading)
                        .into(holder.productImage, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            // Retry the image over https after a failed load
                            @Override
                            public void onError() {
                                try {
                                    // The stored URL is decoded first, then every "http:" becomes
                                    // "https:"; the retry has no callback, so a second failure is
                                    // not retried again.
                                    String decodedUrl = URLDecoder.decode(products.get(position).getResized_images().getMedium(), "UTF-8").replace("http:", "https:");
                                    Picasso.with(context).load(decodedUrl).resize(200, 300).centerInside().placeholder(R.drawable.ic_stub_loading)
                                            .into(holder.productImage);
                                } catch (Exception ex) {
                                    // A decode failure is printed and the retry is skipped.
                                    ex.printStackTrace();
                                }
                            }
                        });
            }

            // The liked flag is kept in step with the button so toggleFavourite can choose between
            // removing and adding.
            if (favouritesRepository.isFavourite(products.get(position))) {
                holder.likeButton.setLiked(true,false);
                holder.liked = true;
            } else {
                holder.likeButton.setLiked(false, false);
                holder.liked = false;
            }
            // New listeners are built on every bind so the captured holder and position match the
            // data just shown.
            holder.likeButton.setOnClickListener(LikeClickListener.create(this,holder,position));
            holder.itemView.setOnClickListener(ItemClickListener.create(this,position));

        }
    }
    /**
     * Chooses the call from the holder's liked flag, not from the repository. The button and the
     * flag change only inside onResponse, so nothing moves until the repository answers.
     */
    void toggleFavourite(final ProductViewHolder holder, final int position, View v) {
        if (holder.liked) {
            favouritesRepository.removeFavourite(products.get(position), new ApiInjector.ResultListener() {
                @Override
                public void onResponse(Object response) {
                    holder.likeButton.setLiked(false, false);
                    holder.liked = false;
                    trackProductEvent(position, "Product Removed From Favourites");
                }

                @Override
                public void onResult(ResponseCode responseCode) {

                }

            });
        } else {
            favouritesRepository.addFavourite(products.get(position), new ApiInjector.ResultListener() {
                @Override
                public void onResponse(Object response) {
                    // Only a successful add passes true as the second argument to setLiked; every
                    // other call passes false.
                    holder.likeButton.setLiked(true, true);
                    holder.liked = true;
                    trackProductEvent(position, "Product Liked");
                }

                @Override
                public void onResult(ResponseCode responseCode) {
                    // A 401 asks the listener to handle login for this product; every other code,
                    // whatever its value, shows the generic error toast.
                    switch (responseCode.getCode()) {
                        case 401:
                            listener.onLoginRequired(products.get(position));
                            break;
                        default:
                            Toast.makeText(context, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
                            break;

                    }
                }
            });
        }
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder  {

        public ImageView productImage;
        public TextView titleView;
        public TextView shopView;
        public TextView priceView;
        public TextView saleView;
        boolean liked = false;
        LikeButtonView likeButton;


        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.productImage);
            titleView = (TextView) itemView.findViewById(R.id.productTitleTV);
            shopView = (TextView) itemView.findViewById(R.id.shopTV);
            priceView = (TextView) itemView.findViewById(R.id.priceTV);
            likeButton = (LikeButtonView) itemView.findViewById(R.id.buttonFavorite);
            saleView = (TextView) itemView.findViewById(R.id.saleTV);
            // New holders start unliked until bindProduct sets the real state.
            likeButton.setLiked(false,false);
        }

    }

    /**
     * Called when adding a favourite returns code 401, with the product the user tried to like.
     */
    public interface FavouriteLoginListener {
        void onLoginRequired(Product product);
    }
}
