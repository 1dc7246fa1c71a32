/*
 * Shows the entries of one facet as a checkable list, each row labelled with its display name and
 * count. The constructor uses the facet type to pick from a FilterState both the full entry list
 * and the entries already chosen in the pending update. It then builds a parallel list of checked
 * flags, matched by name. Tapping a row flips its flag and redraws the checkbox, except for type
 * 2, where the tap hands the top-level category to the listener and no checkbox is shown. Callers
 * read the result through getCheckedStates, whose index i matches entry i.
 */
package io.dalvaria.Shopshopme.filters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Filter;

import java.util.ArrayList;

public class FacetsDetailsAdapter extends RecyclerView.Adapter {

    public interface CategorySelectListener {
        void onCategorySelected(Categories_0 category);
    }

    /**
     * Chosen entries from the pending update. This stays null when type 3 finds no category with
     * the parent's name.
     */
    private ArrayList<? extends Filter> selectedItems;
    private ArrayList<? extends Filter> items;
    /**
     * Holds one flag per entry in items, in the same order. Clicks change it in place, and
     * getCheckedStates returns this same list.
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();
    private Integer facetType;

    private final CategorySelectListener listener;

    public FacetsDetailsAdapter(
            FilterState filters,
            Integer type,
            Categories_0 parentCategory,
            CategorySelectListener listener
    ) {
        super();
        facetType = type;
        this.listener = listener;
        // facet types: 0 brands, 1 shops, 2 categories, 3 sub-categories of parentCategory, 5 gender
        switch (facetType){
            case 0:
                items = filters.getFacets().getBrand();
                selectedItems = filters.getUpdate().getFacets().getBrand();
                break;
            case 1:
                items = filters.getFacets().getSource();
                selectedItems  = filters.getUpdate().getFacets().getSource();
                break;
            case 2:
                items =filters.getFacets().getCategories_0();
                selectedItems = filters.getUpdate().getFacets().getCategories_0();
                break;
            // Type 3 takes its entries from parentCategory. Its selection is the sub-list of
            // whichever updated top-level category has the parent's name, and the last match wins.
            case 3:
                items = parentCategory.getCategories_1();
                for (Categories_0 category : filters.getUpdate().getFacets().getCategories_0()) {
                    if (category.getName().equals(parentCategory.getName())) {
                        selectedItems = category.getCategories_1();
                    }
                }
                break;
            case 5:
                items = filters.getFacets().getGender();
                selectedItems = filters.getUpdate().getFacets().getGender();
                break;
        }


        // With no selection, or with a selection the same size as the full list, every flag starts
        // false. For example, with 3 entries, a selection of 3 leaves all unchecked, while a
        // selection of 1 checks only that entry.
        if( selectedItems == null || selectedItems.size() == items.size()) {
            for (Filter item : items) {
                checkedStates.add(false);
            }
        } else {
            for (Filter item : items) {
                Boolean checked = false;
                // Entries are matched by getName, not by object identity. Any selected entry with
                // an equal name sets the flag.
                for (Filter selectedItem : selectedItems) {
                    if(selectedItem.getName().equals(item.getName())) {
                        checked = true;
                    }
                }
                checkedStates.add(checked);
            }
        }
    }

    public ValueViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflate view
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.facets_details_list_item, parent, false);

        // Create view holder object (passing view as constructor parameter)
        return new ValueViewHolder(view);
    }

    public ArrayList<Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Holds the row's label and the image that serves as its checkbox.
     */
    public class ValueViewHolder extends RecyclerView.ViewHolder {

        // Reference views
        public TextView valueText;
        public ImageView checkBox;

        public ValueViewHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.value_tv);
            checkBox = (ImageView) itemView.findViewById(R.id.checkbox);
        }

        /**
         * Shows the checked or unchecked drawable to match the flag.
         */
        public void setChecked(Boolean checked) {
            if(checked) {
                checkBox.setImageDrawable(checkBox.getContext().getResources().getDrawable(R.drawable.checked));
            } else {
                checkBox.setImageDrawable(checkBox.getContext().getResources().getDrawable(R.drawable.unchecked));
            }
        }
    }

    /**
     * For type 2 the entry is cast to Categories_0, which holds because type 2 entries come from
     * getCategories_0, and is passed to the listener with no flag change. Other types flip the
     * flag at pos and redraw only this holder.
     */
    void onItemClick(int pos, final ValueViewHolder holder, View itemView) {
        if(facetType != 2){
            checkedStates.set(pos, !checkedStates.get(pos));
            holder.setChecked(checkedStates.get(pos));
        } else {
            listener.onCategorySelected((Categories_0)items.get(pos));
        }

    }

    /**
     * The label reads like "Red (12)", built from the display name and count. The click lambda
     * captures the position given at bind time. For type 2 the checkbox is hidden.
     */
    public void bindItem(final ValueViewHolder holder, final int position) {
        holder.setChecked(checkedStates.get(position));
        holder.valueText.setText(items.get(position).getDisplay_name() +" (" + items.get(position).getCount() + ")");

        if(facetType == 2){
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener((View view) -> {onItemClick(position, holder, view);});
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while items is null.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ValueViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }
}
