/*
 * RecyclerView adapter for a horizontal-style panel of query tiles. Each tile shows a title and an
 * image with rounded corners and is sized from the display width. Tapping a tile opens
 * SearchResultActivity with that item's raw query. RecyclerView drives it through
 * onCreateViewHolder and onBindViewHolder, which delegate to buildViewHolder and bindItem. The
 * items list is kept by reference from the constructor.
 */
package io.dalvaria.Shopshopme.dashboard.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.dashboard.sections.MultipleQueriesItem;
import io.dalvaria.Shopshopme.search.SearchResultActivity;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter{
    Context context;
    private Display display;
    private final ArrayList<MultipleQueriesItem> items;

    public ProductAdapter(ArrayList<MultipleQueriesItem>items, Context context, Display display){
        this.items = items;
        this.context = context;
        this.display = display;
    }

    public ProductAdapter.ProductViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_queries_panel_item, parent, false);
        return new ProductAdapter.ProductViewHolder(itemView);
    }
    public void bindItem(ProductAdapter.ProductViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // The image is rounded with radius 20 inside a 5-pixel inset, and fit() scales it to the
        // ImageView's measured size, so the view must be laid out before loading completes.
        Picasso.with(context).load(items.get(position).getImageUrl()).placeholder(R.drawable.ic_stub_loading).transform(new RoundedCornersTransformation(20, 5)).fit().into(holder.image);
        // A tile is the display width divided by 2.5, and 1.2 times as tall; a 1080-pixel display
        // gives 432 by 518, since 518.4 is truncated by the int cast.
        holder.itemView.getLayoutParams().width = (int) (display.getWidth() / 2.5);
        holder.itemView.getLayoutParams().height = (int) (display.getWidth() / 2.5 * 1.2);
    }

    /**
     * Picasso transformation that paints the source through a shader onto a same-sized transparent
     * bitmap as a rounded rectangle. The area outside the rectangle stays transparent.
     */
    class RoundedCornersTransformation implements Transformation {

        private final int radius;
        private final int inset;

        public RoundedCornersTransformation(int radius, int inset) {
            this.radius = radius;
            this.inset = inset;
        }

        // draws the source with rounded corners inside the inset
        @Override
        public Bitmap transform(Bitmap source) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // CLAMP repeats edge pixels if the shape ever reaches past the bitmap; here the shape
            // stays inside it, so the image maps one to one.
            paint.setShader(
                    new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

            // ARGB_8888 keeps an alpha channel, which is what lets the cut-off corners and the
            // inset border come out transparent.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // For a 200 by 300 source this draws RectF(5, 5, 195, 295) with 20-pixel corner radii.
            // The result keeps the full 200 by 300 size.
            canvas.drawRoundRect(new RectF(inset, inset, source.getWidth() - inset,
                    source.getHeight() - inset), radius, radius, paint);

            // Picasso expects a transformation that returns a new bitmap to recycle the source;
            // the check avoids recycling the bitmap being returned.
            if (source != output) {
                source.recycle();
            }

            return output;
        }

        // name identifying this transformation
        @Override
        public String key() {
            // Picasso folds this key into the cache key of the transformed image. It does not vary
            // with radius or inset.
            return "rounded";
        }
    }
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public TextView shop;
        public TextView price;
        public ImageView image;
        public ProductViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.productImage);
            title = (TextView) itemView.findViewById(R.id.productTitleTV);
            shop = (TextView) itemView.findViewById(R.id.shopTV);
            price = (TextView) itemView.findViewById(R.id.priceTV);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), SearchResultActivity.class);
            // Only the raw query string is sent; the title and image URL stay behind.
            intent.putExtra("search_raw_query_string", items.get(getAdapterPosition()).getRawQuery());
            v.getContext().startActivity(intent);
            }
        }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProductAdapter.ProductViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

}
