/*
 * Lists collections as title-and-image rows and opens CollectionDetailsActivity for a tapped row.
 * The RecyclerView callbacks delegate to createItemViewHolder() and bindViewHolder(). Each holder
 * registers itself as both click and touch listener on its row and reads the tapped collection
 * from the adapter's list at click time.
 */
package io.dalvaria.Shopshopme.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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


    private ArrayList<Collection> collections;
    Context context;

    public CollectionAdapter(ArrayList<Collection> collections, Context context) {
        this.collections = collections;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder() is the only source of holders for this
        // adapter.
        bindViewHolder((CollectionViewHolder) holder,position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);

    }

    public CollectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_list_item, parent, false);
        return new CollectionViewHolder(v);
    }

    public void bindViewHolder(CollectionViewHolder holder, int position) {

        // The row shows the display name, while the click hands over getName(), so what is shown
        // and what is passed on can differ.
        holder.collectionTitle.setText(collections.get(position).getDisplay_name());

        // fit() waits until the ImageView is measured and scales the image to its size; the
        // placeholder shows until then.
        Picasso.with(context).load(collections.get(position).getImage()).placeholder(R.drawable.collection_placeholder).fit().into(holder.collectionImage);
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        public ImageView collectionImage;
        public TextView collectionTitle;

        public CollectionViewHolder(View v) {
            super(v);

            collectionImage = (ImageView) v.findViewById(R.id.collectionImage);
            collectionTitle = (TextView) v.findViewById(R.id.collectionTitle);

            v.setOnClickListener(this);
            v.setOnTouchListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, CollectionDetailsActivity.class);
            // getAdapterPosition() gives the row's current position, so the right collection opens
            // even if items shifted after binding.
            intent.putExtra("COLLECTION_NAME", collections.get(getAdapterPosition()).getName());
            context.startActivity(intent);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning false leaves the touch unconsumed, so the click listener still fires.
            return false;
        }

    }
}
