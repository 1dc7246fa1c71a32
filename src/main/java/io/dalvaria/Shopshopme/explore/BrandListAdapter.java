/*
 * Shows brand names in a RecyclerView and indexes them by first character for fast scrolling. The
 * constructor works out the sections once from the given list, and getSections and
 * getSectionForPosition read them. Each bound row gets a click listener that carries its position.
 * The click comes back through onItemClick, which passes the brand name at that position to the
 * OnBrandSelectedListener.
 */
package io.dalvaria.Shopshopme.explore;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import io.dalvaria.Shopshopme.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * An adapter for the brands list.
 */
class BrandListAdapter extends RecyclerView.Adapter implements SectionIndexer {

    interface OnBrandSelectedListener {
        void onBrandSelected(String brand);
    }

    private final String[] sections;
    private ArrayList<String> brands;
    private OnBrandSelectedListener listener;

    /**
     * Maps each section string to its index in sections. The values are Integer and are read back
     * with a cast in getSectionForPosition.
     */
    private HashMap<Object, Object> sectionIndexes;

    public static class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        public TextView label;

        public BrandViewHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.value_tv);
            v.setOnTouchListener(this);
        }

        /**
         * Paints the row with the background color while a finger is down and white on every other
         * action, moves included, so it resets on release or cancel. Returning false leaves the
         * event unconsumed, so the row's click listener still fires.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(v.getContext().getResources().getColor(R.color.background));
                } else {
                    v.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
                }
            }
            return false;
        }
    }

    BrandListAdapter(ArrayList<String> brands, OnBrandSelectedListener listener) {
        this.brands = brands;
        this.listener = listener;

        // Sections keep first-seen order, drop duplicates and are case-sensitive. For ["Adidas",
        // "apple", "Nike", "Asics", ""] they are A, a, N, and the empty name is skipped. Entries
        // must be non-null, since each one's length is read.
        LinkedHashSet<String> sections = new LinkedHashSet<>();
        for (String brand : brands) {
            if (brand.length() > 0) {
                sections.add(String.valueOf(brand.charAt(0)));
            }
        }

        sectionIndexes = new HashMap<>();
        this.sections = new String[sections.size()];
        // i moves in step with the array, so sections[k] and the map entry for that letter agree.
        // In the example above the map holds A→0, a→1 and N→2.
        int i = 0;
        for (String section : sections) {
            this.sections[i] = section;
            sectionIndexes.put(section, i++);
        }
    }

    public BrandViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_brands_list_item, parent, false);
        return new BrandViewHolder(v);
    }

    void onItemClick(int position, View v) {
        listener.onBrandSelected(brands.get(position));
    }

    public void bindBrandViewHolder(BrandViewHolder holder, int position) {
        holder.label.setText(brands.get(position));
        // The listener captures the position at the time of this bind, and onItemClick looks the
        // brand up again when the click happens.
        holder.itemView.setOnClickListener(BrandItemClickListener.create(BrandListAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndex;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Out-of-range positions, empty names and first letters with no
        // index map to the last section. With no sections at all, this yields -1.
        int sectionIndex;
        if (brands.size() > position && brands.get(position).length() > 0) {
            Integer idx = ((Integer) sectionIndexes
                    .get(String.valueOf(brands.get(position).charAt(0))));
            sectionIndex = idx != null ? idx : this.sections.length - 1;
        }
        else
            sectionIndex = this.sections.length - 1;
        return sectionIndex;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes a BrandViewHolder, whatever
        // the view type.
        bindBrandViewHolder((BrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }
}
