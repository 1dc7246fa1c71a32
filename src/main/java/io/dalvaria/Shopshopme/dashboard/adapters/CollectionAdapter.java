/*
 * RecyclerView adapter that shows a list of collections, one card each, with the collection's
 * display name and image. Each card is sized from the display width. Tapping a card opens
 * CollectionDetailsActivity for that collection. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to buildViewHolder and bindItem. The list passed to the
 * constructor is kept by reference, so a caller that changes it must notify the adapter.
 */
package io.dalvaria.Shopshopme.dashboard.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.activities.CollectionDetailsActivity;
import io.dalvaria.Shopshopme.model.Collection;

import java.util.ArrayList;

public class CollectionAdapter extends RecyclerView.Adapter {
    Context context;
    private Display display;
    private ArrayList<Collection> collections;

    public CollectionAdapter(ArrayList<Collection>collections, Context context, Display display){
        this.collections = collections;
        this.context = context;
        this.display = display;
    }

    /**
     * Inflates one collection card without attaching it to the parent, so RecyclerView can add it
     * itself.
     */
    public CollectionAdapter.CollectionViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_list_item, parent, false);
        return new CollectionAdapter.CollectionViewHolder(itemView);
    }

    public void bindItem(CollectionAdapter.CollectionViewHolder holder, int position) {
        holder.title.setText(collections.get(position).getDisplay_name());
        // Picasso shows the stub drawable until the image loads, then scales it to fit within 200
        // by 300 pixels while keeping its aspect ratio.
        Picasso.with(context).load(collections.get(position).getImage()).placeholder(R.drawable.ic_stub_loading).resize(200, 300).centerInside().into(holder.image);
        // The card is five sixths of the display width, with height at 0.6 of that; for a
        // 1080-pixel display that gives 900 wide and 540 high.
        holder.itemView.getLayoutParams().width = (int) (display.getWidth() / 1.2);
        holder.itemView.getLayoutParams().height = (int) (display.getWidth() / 1.2 * 0.6);
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public ImageView image;
        public CollectionViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.collectionImage);
            title = (TextView) itemView.findViewById(R.id.collectionTitle);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), CollectionDetailsActivity.class);
            // Looks up the item by the holder's current adapter position rather than the position
            // it was bound at. The extra carries the collection's internal name, not its display
            // name.
            intent.putExtra("COLLECTION_NAME", collections.get(getAdapterPosition()).getName());
            v.getContext().startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CollectionViewHolder
        // instances.
        bindItem((CollectionAdapter.CollectionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }
}
