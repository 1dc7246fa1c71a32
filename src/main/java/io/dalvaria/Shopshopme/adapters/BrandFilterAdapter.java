/*
 * Shows brand facets as checkable rows labelled with name and count, and keeps a shared list of
 * selected brands in step with taps. RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which hand off to createHolder and bindHolder. Binding checks a row when its name matches any
 * selected brand. The checkbox click toggles that brand in the selection list and reports the
 * whole list to the listener, while the row holder reads the static context for its press
 * highlight.
 */
package io.dalvaria.Shopshopme.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.model.Brand;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

import java.util.ArrayList;
import java.util.ListIterator;

public class BrandFilterAdapter extends RecyclerView.Adapter{
    private ArrayList<Brand> brands;
    private OnBrandsChangedListener listener;
    /**
     * A non-null list is kept as passed in, so each toggle edits the caller's own list and the
     * listener receives that same list instance.
     */
    private final ArrayList<Brand> selectedBrands;
    /**
     * Static because the static BrandViewHolder reads it; each new adapter replaces it for every
     * row of every instance.
     */
    static Context appContext;


    public static class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        public TextView valueText;
        public MaterialCheckBox checkBox;

        public BrandViewHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.value_tv);
            checkBox = (MaterialCheckBox) itemView.findViewById(R.id.checkbox);
            itemView.setOnTouchListener(this);
        }

        /**
         * Highlights the row on ACTION_DOWN and restores white on any other action, moves
         * included; returning false lets the view's normal touch and click handling go on.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(appContext.getResources().getColor(R.color.background));
            } else {
                view.setBackgroundColor(appContext.getResources().getColor(R.color.white));
            }
            return false;
        }
    }

    public interface OnBrandsChangedListener {
        void onBrandsChanged(ArrayList<Brand> brands);
    }


    public BrandFilterAdapter(ArrayList<Brand> brands, ArrayList<Brand> selected, Context context, OnBrandsChangedListener listener) {
        this.brands = brands;
        this.selectedBrands = selected == null ? new ArrayList<Brand>() : selected;
        this.appContext = context;
        this.listener = listener;

    }

    public BrandFilterAdapter.BrandViewHolder createHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.facets_details_list_item, parent, false);

        // Return a new holder instance
        return new BrandFilterAdapter.BrandViewHolder(itemView);
    }

    public void bindHolder(BrandFilterAdapter.BrandViewHolder holder, final int position) {
        // The label is the name followed by the count in brackets, e.g. a brand "Nike" with count
        // 12 shows "Nike (12)".
        holder.valueText.setText(brands.get(position).getName()+" ("+brands.get(position).getCount()+")");
        // Matching is by name, ignoring case: "Nike" and "NIKE" count as the same brand. A recycled
        // row starts unchecked.
        holder.checkBox.setChecked(false);
        for(Brand brand : selectedBrands){
            if(brand.getName().equalsIgnoreCase(brands.get(position).getName())){
                holder.checkBox.setChecked(true);
                break;
            }
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean found = false;

                // Removes every selected entry whose name matches ignoring case, so entries that
                // differ only in case all go in one tap.
                for (ListIterator<Brand> iter = selectedBrands.listIterator(); iter.hasNext(); ) {
                    Brand it = iter.next();
                    if(brands.get(position).getName().equalsIgnoreCase(it.getName())){
                        iter.remove();
                        found=true;
                    }
                }
                if(found==false){
                    // Runs only when nothing was removed; a fresh ListIterator's add inserts
                    // before index 0, so a newly chosen brand goes to the front, e.g. [Adidas]
                    // plus Nike becomes [Nike, Adidas].
                    selectedBrands.listIterator().add(brands.get(position));
                }
                // Called with no null check, so a listener must be given; it fires after both
                // adding and removing.
                listener.onBrandsChanged(selectedBrands);
            }
        });

    }



    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((BrandFilterAdapter.BrandViewHolder) viewHolder,position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

}
