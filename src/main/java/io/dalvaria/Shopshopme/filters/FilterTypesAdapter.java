/*
 * Lists filter types (brands, shops, categories, price range, gender) as rows, each showing the
 * type's label and a summary of what is chosen. The constructor asks both the available facets and
 * the pending update for per-type lists in the order of types. Because of this, one row position
 * indexes filterTypes, rootFilters and selectedFilters alike. Binding picks each row's summary
 * text and click action, and taps report the row's type code to the listener. Price rows read a
 * min/max pair instead of the lists.
 */
package io.dalvaria.Shopshopme.filters;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.model.Facets;
import io.dalvaria.Shopshopme.model.Filter;

import java.util.ArrayList;

public class FilterTypesAdapter extends RecyclerView.Adapter {

    public interface FilterTypeSelectListener {
        void onFilterTypeSelected(Integer type);
    }

    private Facets facets;
    /**
     * The pending update, read here only for its price; facets supplies the fallback full price
     * range.
     */
    private FilterManager.FacetsUpdate priceSource;
    /**
     * These lists hold one entry per requested type, in filterTypes order, and getItemCount counts
     * rootFilters.
     */
    private ArrayList<ArrayList<? extends Filter>> rootFilters;
    private ArrayList<ArrayList<? extends Filter>> selectedFilters;

    private final ArrayList<Integer> filterTypes;
    private final FilterTypeSelectListener listener;

    public FilterTypesAdapter(FilterState filters, ArrayList<Integer> types, FilterTypeSelectListener listener) {
        super();
        facets = filters.getFacets();
        priceSource = filters.getUpdate();
        filterTypes = types;
        this.listener = listener;
        rootFilters = filters.getFacets().getArrayRepresentationFor(filterTypes);
        selectedFilters = filters.getUpdate().getFacets().getArrayRepresentationFor(filterTypes);
    }

    /**
     * Appends each name plus ", " and then trims the last two characters, so [A, B] gives "A, B, "
     * and then "A, B". An empty list gives "".
     */
    private String joinNames(ArrayList<? extends Filter> values) {
        String result = "";
        for(Filter f : values) {
            result = result + f.getName() + ", ";
        }
        if(result.length() > 2) {
            return result.substring(0, result.length() - 2);
        }
        return result;
    }

    public FilterTypeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflate view
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.filter_type_list_item, parent, false);

        // Create view holder object (passing view as constructor parameter)
        return new FilterTypeViewHolder(view);
    }

    public class FilterTypeViewHolder extends RecyclerView.ViewHolder {

        // Reference views
        public TextView typeName;
        public TextView selectedText;

        public FilterTypeViewHolder(View itemView) {
            super(itemView);
            typeName = (TextView) itemView.findViewById(R.id.text_filterType);
            selectedText = (TextView) itemView.findViewById(R.id.text_selectedFilters);
        }
    }

    void onTypeClick(int pos, View itemView) {
        listener.onFilterTypeSelected(filterTypes.get(pos));
    }

    public void bindItem(final FilterTypeViewHolder holder, final int position) {
        // filter types: 0 brands, 1 shops, 2 categories, 4 price range, 5 gender
        switch (filterTypes.get(position)){
            case 0:
                holder.typeName.setText(holder.itemView.getContext().getResources().getText(R.string.brands) + " : ");
                break;
            case 1:
                holder.typeName.setText(holder.itemView.getContext().getResources().getText(R.string.shops) + " : ");
                break;
            case 2:
                holder.typeName.setText(holder.itemView.getContext().getResources().getText(R.string.categories) + " : ");
                break;
            case 4:
                holder.typeName.setText(holder.itemView.getContext().getResources().getText(R.string.priceRange) + " : ");
                break;
            case 5:
                holder.typeName.setText(holder.itemView.getContext().getResources().getText(R.string.gender) + " : ");
                break;
        }
        // The label starts in its normal colour; single-value rows grey it below.
        holder.typeName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.primary_text));
        // Price rows show the update's min and max once a min is set, otherwise the full range
        // from facets. A min of 10 and a max of 50 shows "10 - 50".
        if(filterTypes.get(position) == 4){
            if(priceSource.getFacets().getPrice() != null && priceSource.getFacets().getPrice().getMin() != null){
                holder.selectedText.setText(priceSource.getFacets().getPrice().getMin() + " - " + priceSource.getFacets().getPrice().getMax());
            } else {
                holder.selectedText.setText(facets.getPrice().getMin() + " - " + facets.getPrice().getMax());
            }
            holder.itemView.setOnClickListener( (View view) -> { onPriceClick(position, view); });
        } else {
            // Chosen names come first. With none chosen, the available names are shown when there
            // are 1 to 3 of them. Otherwise, including when none are available, the "all" string
            // is shown. So 2 brands show "A, B", while 5 brands show the "all" text.
            if(selectedFilters.get(position) != null && selectedFilters.get(position).size() > 0) {
                holder.selectedText.setText(joinNames(selectedFilters.get(position)));
            } else {
                if(rootFilters.get(position).size() > 0 && rootFilters.get(position).size() < 4) {
                    holder.selectedText.setText(joinNames(rootFilters.get(position)));
                } else {
                    holder.selectedText.setText(holder.itemView.getContext().getResources().getText(R.string.all));
                }
            }
            // Rows with at most one option, other than categories, show a Snackbar instead of
            // opening and grey their label. The colour reset before this branch keeps recycled
            // rows from staying grey.
            if(rootFilters.get(position).size() <= 1 && filterTypes.get(position) != 2) {
                holder.itemView.setOnClickListener((View v) -> {
                    Snackbar.make(holder.itemView, "NO more filters available", Snackbar.LENGTH_SHORT).show();
                });
                holder.typeName.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.secondary_text));
            } else {
                holder.itemView.setOnClickListener( (View view) -> { onTypeClick(position, view); });
            }
        }
    }

    /**
     * Reports the row's type code exactly as onTypeClick does.
     */
    void onPriceClick(int position, View itemView) {
        listener.onFilterTypeSelected(filterTypes.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while rootFilters is null.
        return rootFilters != null ? rootFilters.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FilterTypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

}
