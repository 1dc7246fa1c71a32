/*
 * Renders a feed of ticker actions. Each row shows the product's image, name, price, an optional
 * discount badge and a line saying what someone just did. Each bind reads everything from the
 * TickerAction at that position and its product. The holder only caches the views, and this
 * adapter attaches no click or touch handling to rows.
 */
package io.dalvaria.Shopshopme.adapters;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.api.PreferenceSettings;
import io.dalvaria.Shopshopme.model.streamModel.TickerAction;
import io.dalvaria.Shopshopme.views.PriceFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TickerAdapter extends RecyclerView.Adapter<TickerAdapter.TickerViewHolder> {
    private ArrayList<TickerAction> tickers;

    Context context;

    public TickerAdapter(ArrayList<TickerAction> tickers, Context context, Application app) {
        this.tickers = tickers;
        this.context = context;


    }

    @Override
    public TickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TickerViewHolder holder, int position) {
        bindTicker(holder, position);
    }

    public TickerViewHolder inflateViewHolder(ViewGroup parent, int type) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticker_item_layout, parent, false);
        return new TickerViewHolder(v);
    }

    public void bindTicker(final TickerViewHolder holder, final int position) {

        // A null list or a position outside it leaves the row as it was.
        if (tickers != null && tickers.size() > position) {


            // The image is always requested from the product's medium resized URL, scaled into 200
            // by 300 with a loading placeholder.
            Picasso.with(context)
                    .load(tickers.get(position).getProduct().getResized_images().getMedium()).resize(200, 300).centerInside().placeholder(R.drawable.ic_stub_loading)
                    .into(holder.tickerImage);
            holder.titleView.setText(tickers.get(position).getProduct().getName());

            DecimalFormat df = PriceFormatter.createFormat();
            // Same layout as the product grid: currency code, a space, then the formatted
            // effective price.
            holder.priceView.setText(String.format("%s %s", PreferenceSettings.getCurrencyCode(context), df.format(tickers.get(position).getProduct().getEffective_price())));

            // The badge shows only when the on-sale flag reads "true" in any case and the list and
            // effective prices differ.
            if (tickers.get(position).getProduct().getIs_on_sale().equalsIgnoreCase("true")  && tickers.get(position).getProduct().getList_price()!=tickers.get(position).getProduct().getEffective_price()) {
                holder.saleView.setVisibility(View.VISIBLE);
                // Percent saved off the list price, truncated by the int cast, so 24.9 becomes 24
                // and shows as "24 % OFF".
                double discountPercentage = 100 - (tickers.get(position).getProduct().getEffective_price() / tickers.get(position).getProduct().getList_price()) * 100;
                int percent = (int) discountPercentage;
                holder.saleView.setText(percent + " % OFF");
            } else {
                // GONE removes the badge from the layout, so it takes no space, unlike INVISIBLE
                // in the other grids.
                holder.saleView.setVisibility(View.GONE);
            }
            // The action text is lowercased after a fixed prefix, so an action "Liked" reads
            // "Someone just liked".
            holder.actionView.setText("Someone just " + tickers.get(position).getAction().toLowerCase());
        }
    }

    @Override
    public int getItemCount() {
        return tickers.size();
    }

    /**
     * Caches the row's five views so binding does not search the layout again.
     */
    public static class TickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        public ImageView tickerImage;
        public TextView titleView;
        public TextView actionView;
        public TextView priceView;
        public TextView saleView;
        public boolean favourited = false;


        public TickerViewHolder(View itemView) {
            super(itemView);
            tickerImage = (ImageView) itemView.findViewById(R.id.tickerItemImg);
            titleView = (TextView) itemView.findViewById(R.id.productTitleTV);
            actionView = (TextView) itemView.findViewById(R.id.tickerItemText);
            priceView = (TextView) itemView.findViewById(R.id.priceTV);
            saleView = (TextView) itemView.findViewById(R.id.saleTV);

        }

        @Override
        public void onClick(View v) {


        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves every touch unconsumed.
            return false;
        }
    }


}
