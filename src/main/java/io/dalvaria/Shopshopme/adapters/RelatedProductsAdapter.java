/*
 * Shows related products as fixed-width cards with image, title, shop, price, sale badge and a
 * favourite heart, and opens ProductDetailsActivity for a tapped card. FavouritesRepository,
 * injected by the application's component, tells whether each product is liked on bind and handles
 * adding and removing. Add and remove results come back through ApiInjector.ResultListener
 * callbacks, which update the heart and the holder's isFavourite flag and log analytics for two
 * host activities; a 401 on add goes to the FavouriteLoginListener. The product list is read by
 * position in binds, clicks and callbacks.
 */
package io.dalvaria.Shopshopme.adapters;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.api.ApiInjector;
import io.dalvaria.Shopshopme.api.FavouritesRepository;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.api.ResponseCode;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.views.PriceFormatter;
import io.dalvaria.Shopshopme.views.likeanimation.LikeButtonView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class RelatedProductsAdapter extends RecyclerView.Adapter {

    /**
     * Package-private rather than private, so the application component can set it from the
     * constructor's inject call.
     */
    FavouritesRepository favouriteManager;
    private ArrayList<Product> products;
    Context context;
    /**
     * Used only for its width, to size each card.
     */
    private Display display;
    /**
     * Called with the product when adding a favourite fails with code 401.
     */
    private final ProductGridAdapter.FavouriteLoginListener listener;

    /**
     * Fields are injected before anything else, so favouriteManager is set before any bind reads
     * it.
     */
    public RelatedProductsAdapter(ArrayList<Product> products, Context context, Application application, Display display, ProductGridAdapter.FavouriteLoginListener listener) {
        ((ShopShopMeApplication) application).getAppComponent().inject(this);
        this.products = products;
        this.context = context;
        this.display = display;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products != null ? products.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_product_grid_item, parent, false);
        return new ViewHolder(v);
    }


    public void bindViewHolder(final ViewHolder holder, final int position) {
        // Both checks skip binding for a null list or a position past its end, leaving the
        // holder's views as they were.
        if (products != null) {
            if (products.size() > position) {
                holder.productTitleTV.setText(products.get(position).getName());
                holder.shopTV.setText(products.get(position).getSource());

                DecimalFormat decimalFormat = PriceFormatter.createFormat();
                // Text is the currency code from preferences, a space, then the effective price
                // formatted by PriceFormatter.
                holder.priceTV.setText(String.format("%s %s", PreferenceSettings.getCurrencyCode(context), decimalFormat.format(products.get(position).getEffective_price())));
                // Loading runs only when the product has at least one image; the request takes the
                // medium resized URL and fits it inside 200 by 250.
                if (products.get(position).getImages().size() > 0) {
                    Picasso.with(context)
                            .load(products.get(position).getResized_images().getMedium())
                            .resize(200, 250)
                            .centerInside()
                            .placeholder(R.drawable.ic_stub_loading)
                            .into(holder.productImage, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                // on failure, retry with the decoded image URL over https
                                @Override
                                public void onError() {
                                    // Re-reads the URL by position because this runs later; the
                                    // retry below has no callback, so it is attempted at most
                                    // once.
                                    String image_url = products.get(position).getResized_images().getMedium();
                                    try {
                                        image_url = URLDecoder.decode(image_url, "UTF-8");
                                        // replace() swaps every "http:" in the string, not just
                                        // the scheme.
                                        image_url = image_url.replace("http:", "https:");
                                    } catch (UnsupportedEncodingException e) {
                                        // Every Java platform must support UTF-8, so this branch
                                        // is not reached in practice.
                                        e.printStackTrace();
                                    }
                                    Picasso.with(context)
                                            .load(image_url)
                                            .resize(200, 250)
                                            .centerInside()
                                            .placeholder(R.drawable.ic_stub_loading)
                                            .into(holder.productImage);
                                }
                            });


                }
                // The heart and isFavourite are both reset on every bind because holders are
                // recycled; onFavouriteClick reads isFavourite to choose between remove and add.
                if (favouriteManager.isFavourite(products.get(position))){
                    holder.buttonFavorite.setLiked(true,false);
                    holder.isFavourite = true;

                } else {
                    holder.buttonFavorite.setLiked(false,false);
                    holder.isFavourite = false;
                }
                // A new listener is built on each bind with this adapter, the holder and this
                // bind's position.
                holder.buttonFavorite.setOnClickListener(RelatedProductClickListener.create(this,holder,position));

                // The badge shows only when the sale flag string equals "true", ignoring case, and
                // the two prices differ.
                if (products.get(position).getIs_on_sale().equalsIgnoreCase("true") && products.get(position).getList_price() != products.get(position).getEffective_price()){
                    holder.saleTV.setVisibility(View.VISIBLE);
                    // Discount is 100 minus the effective price as a percentage of the list price,
                    // truncated by the int cast; with decimal prices, list 80 and effective 59.9
                    // give 100 - 74.875 = 25.125, shown as " 25 % ".
                    final int percent = (int) (100 - ((products.get(position).getEffective_price() / products.get(position).getList_price()) * 100));
                    holder.saleTV.setText(" " + String.valueOf(percent) + " % ");

                } else {
                    holder.saleTV.setVisibility(View.GONE);

                }

                // Each card's width is the screen width divided by 2.5, so about two and a half
                // cards fit across; a 1080-pixel display gives 432.
                holder.itemView.getLayoutParams().width = (int) (display.getWidth() / 2.5);
            }
        }
    }
    /**
     * Chooses remove or add from holder.isFavourite; the heart and the flag change only inside the
     * success callbacks, so the UI stays as it was until the repository answers.
     */
    void onFavouriteClick(final ViewHolder holder,  final int position, View v){
        if (holder.isFavourite) {
            favouriteManager.removeFavourite(products.get(position), new ApiInjector.ResultListener() {
                // Errors on remove are ignored, so the heart stays liked.
                @Override
                public void onResult(ResponseCode error) {

                }

                @Override
                public void onResponse(Object result) {
                    holder.buttonFavorite.setLiked(false,false);
                    holder.isFavourite = false;
                    // Analytics is sent only when the context is one of these two activities; any
                    // other host skips tracking.
                    if (context instanceof ProductDetailsActivity) {
                        AnalyticsTracker.getInstance(((ShopShopMeApplication) ((ProductDetailsActivity) context).getApplication())).trackEvent("Product Removed From Favourites", products.get(position).getName());
                    } else if (context instanceof HomeActivity) {
                        AnalyticsTracker.getInstance(((ShopShopMeApplication) ((HomeActivity) context).getApplication())).trackEvent("Product Removed From Favourites", products.get(position).getName());
                    }
                }
            });
        } else {
            favouriteManager.addFavourite(products.get(position), new ApiInjector.ResultListener() {
                @Override
                public void onResult(ResponseCode error) {
                    // Code 401 passes the product to listener.onLoginRequired(); every other code
                    // shows a generic error toast.
                    switch (error.getCode()) {
                        case 401:
                            listener.onLoginRequired(products.get(position));
                            break;
                        default:
                            Toast.makeText(context, R.string.something_wrong_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResponse(Object result) {
                    // The heart turns liked only after the repository confirms the add.
                    holder.buttonFavorite.setLiked(true,true);
                    holder.isFavourite = true;
                    if (context instanceof ProductDetailsActivity) {
                        AnalyticsTracker.getInstance(((ShopShopMeApplication) ((ProductDetailsActivity) context).getApplication())).trackEvent("Product Liked", products.get(position).getName());
                    } else if (context instanceof HomeActivity) {
                        AnalyticsTracker.getInstance(((ShopShopMeApplication) ((HomeActivity) context).getApplication())).trackEvent("Product Liked", products.get(position).getName());
                    }
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.saleTV)
        TextView saleTV;
        @Bind(R.id.buttonFavorite)
        LikeButtonView buttonFavorite;
        @Bind(R.id.productImage)
        ImageView productImage;
        @Bind(R.id.productTitleTV)
        TextView productTitleTV;
        @Bind(R.id.shopTV)
        TextView shopTV;
        @Bind(R.id.priceTV)
        TextView priceTV;

        /**
         * Mirrors the heart's state; set on every bind and after each successful add or remove.
         */
        boolean isFavourite = false;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields above from itemView, and must run before buttonFavorite is
            // touched on the next line.
            ButterKnife.bind(this, itemView);
            buttonFavorite.setLiked(false,false);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The open is tracked only when the host is ProductDetailsActivity; the intent below
            // is sent from any host.
            if (context instanceof ProductDetailsActivity) {
                AnalyticsTracker.getInstance(((ShopShopMeApplication) ((ProductDetailsActivity) context).getApplication())).trackEvent("Product Opened from related", products.get(getAdapterPosition()).getName());
            }
            Intent intent = new Intent(context, ProductDetailsActivity.class);
            // getAdapterPosition() is read at click time, so the product matches the row's current
            // place in the list.
            intent.putExtra("PRODUCTID", products.get(getAdapterPosition()).get_id());
            context.startActivity(intent);
        }
    }
}
