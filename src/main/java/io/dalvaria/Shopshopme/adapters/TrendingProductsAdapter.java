/*
 * Supplies product cards to an AdapterView from a fixed list, showing name, shop, price, a
 * discount badge and an image. Item ids are just the positions. Each view is built from scratch by
 * inflating the layout and filling it from the product at that position.
 */
package io.dalvaria.Shopshopme.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.views.PriceFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TrendingProductsAdapter extends BaseAdapter {
    private final ArrayList<Product> products;
    private final Context context;

    public TrendingProductsAdapter(ArrayList<Product> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no previous row's
        // state carries over.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_product_item, parent, false);
        RelativeLayout container = (RelativeLayout) v.findViewById(R.id.containerLayout);
        final ImageView productImage = (ImageView) v.findViewById(R.id.productImage);
        TextView titleView = (TextView) v.findViewById(R.id.productTitleTV);
        TextView shopView = (TextView) v.findViewById(R.id.shopTV);
        TextView priceView = (TextView) v.findViewById(R.id.priceTV);
        TextView saleView = (TextView) v.findViewById(R.id.saleTV);

        // A null list or an out-of-range position returns the unfilled inflated layout.
        if (products != null && products.size() > position) {
            Product product = products.get(position);


            titleView.setText(product.getName());
            shopView.setText(product.getSource());
            DecimalFormat df = PriceFormatter.createFormat();
            priceView.setText(String.format("%s %s", PreferenceSettings.getCurrencyCode(context), df.format(products.get(position).getEffective_price())));

            // The badge needs the on-sale flag "true" in any case and differing prices; otherwise
            // it is hidden but keeps its space.
            if (product.getIs_on_sale().equalsIgnoreCase("true")  && product.getList_price()!=product.getEffective_price()) {
                saleView.setVisibility(View.VISIBLE);
                // Percent saved, truncated by the int cast, so 24.9 shows as "24 % OFF".
                double discountPercentage = 100 - (product.getEffective_price() / product.getList_price()) * 100;
                int percent = (int) discountPercentage;
                saleView.setText(percent + " % OFF");
            } else {
                saleView.setVisibility(View.INVISIBLE);
            }
            // The image is loaded only when the product lists at least one image, from the medium
            // resized URL scaled into 200 by 300.
            if (products.get(position).getImages().size() > 0) {
                Picasso.with(context)
                        .load(product.getResized_images().getMedium()).resize(200, 300).centerInside().placeholder(R.drawable.ic_stub_loading)
                        .into(productImage);
            }


        }
        return v;
    }
}
