/*
 * Shows saved favourite products in a grid with image, title, shop, price and an optional sale
 * percentage. RecyclerView creates rows through createHolder and fills them through bindHolder,
 * which also hands the adapter's listener to the holder. The holder is an inner class, so its
 * click handlers read the adapter's current favourites list and context at the holder's adapter
 * position. Tapping the row opens product details for an online product or shows a toast, and the
 * delete button passes the favourite to the listener.
 */
package io.dalvaria.Shopshopme.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.ShopShopMeApplication;
import io.dalvaria.Shopshopme.activities.HomeActivity;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.model.FavouriteProduct;
import io.dalvaria.Shopshopme.productDetails.ProductDetailsActivity;
import io.dalvaria.Shopshopme.utils.AnalyticsTracker;
import io.dalvaria.Shopshopme.views.PriceFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FavouriteProductAdapter extends RecyclerView.Adapter{

    private ArrayList<FavouriteProduct> favourites;
    private OnFavouriteProductListener listener;
    /**
     * Used to start activities and to read resources; for the analytics call in onClick it must be
     * a HomeActivity, since it is cast to one.
     */
    Context context;

    public interface OnFavouriteProductListener {
        void onFavouriteClicked(FavouriteProduct product);
    }

    public FavouriteProductAdapter(ArrayList<FavouriteProduct> favourites, Context context, OnFavouriteProductListener listener) {
        this.favourites = favourites;
        this.context = context;
        this.listener = listener;
    }

    public class FavouriteProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * Set in bindHolder rather than in the constructor, so it stays null until the holder has
         * been bound to a position within the list.
         */
        OnFavouriteProductListener listener;
        public ImageView productImage;
        public TextView titleText;
        public TextView shopText;
        public TextView priceText;
        TextView saleText;

        Button deleteButton;

        public FavouriteProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.productImage);
            titleText = (TextView) itemView.findViewById(R.id.productTitleTV);
            shopText = (TextView) itemView.findViewById(R.id.shopTV);
            priceText = (TextView) itemView.findViewById(R.id.priceTV);
            saleText = (TextView) itemView.findViewById(R.id.saleTV);
            deleteButton = (Button) itemView.findViewById(R.id.buttonDeleteFavorite);
            deleteButton.setOnClickListener(DeleteClickListener.create(this));
            itemView.setOnClickListener(this);
        }

        /**
         * Looks up the favourite at the holder's position at click time and sends it through
         * onFavouriteClicked.
         */
        void onDeleteClicked(View view) {
            this.listener.onFavouriteClicked(favourites.get(getAdapterPosition()));
        }

        @Override
        public void onClick(View v) {
            if(favourites.get(getAdapterPosition()).isOnline())
            {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The details screen gets the product id under the extra key "PRODUCTID".
                intent.putExtra("PRODUCTID",favourites.get(getAdapterPosition()).getProduct().get_id());
                context.startActivity(intent);
                AnalyticsTracker.getInstance((ShopShopMeApplication) ((HomeActivity) context).getApplication()).trackEvent("Product Opened from favourites", favourites.get(getAdapterPosition()).getProduct().getName());
            }else{
                Toast.makeText(context,context.getResources().getString(R.string.productNotAbailable),Toast.LENGTH_SHORT).show();
            }
        }
    }


    public FavouriteProductAdapter.FavouriteProductViewHolder createHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favourite_product_grid_item, parent, false);

        return new FavouriteProductAdapter.FavouriteProductViewHolder(itemView);
    }

    public void bindHolder(FavouriteProductAdapter.FavouriteProductViewHolder holder, int position) {
        // A null list or a position past the end leaves the row untouched, its listener included.
        if (favourites != null && favourites.size() > position) {
            holder.titleText.setText(favourites.get(position).getProduct().getName());
            holder.shopText.setText(favourites.get(position).getProduct().getSource());
            DecimalFormat decimalFormat = PriceFormatter.createFormat();
            // Shows the currency code from preferences, a space, then the effective price as
            // formatted by PriceFormatter.
            holder.priceText.setText(String.format("%s %s", PreferenceSettings.getCurrencyCode(context), decimalFormat.format(favourites.get(position).getProduct().getEffective_price())));

            // The sale badge needs is_on_sale to be the text "true" in any case, and the list
            // price to differ from the effective price.
            if (favourites.get(position).getProduct().getIs_on_sale()!=null && favourites.get(position).getProduct().getIs_on_sale().equalsIgnoreCase("true") && (favourites.get(position).getProduct().getList_price() != favourites.get(position).getProduct().getEffective_price()))
            {
                holder.saleText.setVisibility(View.VISIBLE);
                // The discount is truncated toward zero by the int cast: list 80 and effective 53
                // give 100 - 66.25 = 33.75, shown as " 33 % ".
                int sale = (int) (100.0 - ((favourites.get(position).getProduct().getEffective_price()/favourites.get(position).getProduct().getList_price())*100.0));
                holder.saleText.setText(" "+sale+" % ");

            }else{
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout is the
                // same with or without a sale.
                holder.saleText.setVisibility(View.INVISIBLE);
            }
            // Only the first image is used, so an empty list loads nothing.
            if(favourites.get(position).getProduct().getImages()!=null && !favourites.get(position).getProduct().getImages().isEmpty()) {
                // Loads the first image scaled to fit inside 200 by 300, with a loading
                // placeholder shown until it arrives.
                Picasso.with(context)
                        .load(favourites.get(position).getProduct().getImages().get(0))
                        .resize(200, 300)
                        .centerInside()
                        .placeholder(R.drawable.ic_stub_loading)
                        .into(holder.productImage);
            }
            holder.listener = this.listener;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return favourites != null ? favourites.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((FavouriteProductAdapter.FavouriteProductViewHolder) viewHolder,position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

}
