/*
 * Shows search suggestions in a RecyclerView, one row per SearchSuggestion, with a type label and
 * the value text. Rows are built by inflateViewHolder and filled by bindViewHolder. bindViewHolder
 * also attaches a SuggestionClickListener that remembers the row position. A click comes back to
 * onSuggestionClick, which hands the suggestion at that position to the
 * OnSuggestionSelectedListener. The list is held by reference and may be null, in which case no
 * rows appear.
 */
package io.dalvaria.Shopshopme.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.model.SearchSuggestion;

import java.util.ArrayList;

public class SearchSuggestionAdapter extends RecyclerView.Adapter {
    private ArrayList<SearchSuggestion> suggestions;
    private OnSuggestionSelectedListener listener;

    public SearchSuggestionAdapter(ArrayList<SearchSuggestion> suggestions, OnSuggestionSelectedListener listener) {
        this.suggestions = suggestions;
        this.listener = listener;
    }

    public SuggestionViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_suggestion_list_item, viewGroup, false);
        return new SuggestionViewHolder(view);
    }

    /**
     * position is the one captured when the row was bound, and the view argument is not used.
     */
    void onSuggestionClick(int position, View view) {
        this.listener.onSuggestionSelected(this.suggestions.get(position));
    }

    public void bindViewHolder(SuggestionViewHolder suggestionViewHolder, int position) {
        if (this.suggestions == null) return;
        // Positions beyond the list are skipped, which leaves the row's previous text in place.
        if (this.suggestions.size() <= position) return;
        String text = this.suggestions.get(position).getValue();
        // A subcategory is appended after a dash: value "Shoes" with subcategory "Men" shows
        // "Shoes - Men".
        if (this.suggestions.get(position).getSubcategory() != null) {
            text = text + " - " + this.suggestions.get(position).getSubcategory();
        }
        suggestionViewHolder.valueText.setText(text);
        switch (this.suggestions.get(position).getType()) {
            case SearchSuggestion.TYPE_CATEGORY: {
                text = suggestionViewHolder.itemView.getContext().getResources().getString(R.string.category);
                break;
            }
            case SearchSuggestion.TYPE_SHOP: {
                text = suggestionViewHolder.itemView.getContext().getResources().getString(R.string.shop);
                break;
            }
            case SearchSuggestion.TYPE_BRAND: {
                text = suggestionViewHolder.itemView.getContext().getResources().getString(R.string.brand);
                break;
            }
            // Unknown types get a blank label, so the row shows "  : " before the value.
            default: {
                text = " ";
            }
        }
        suggestionViewHolder.typeText.setText(text + " : ");
        // A new listener is set on every bind, replacing the one from the row's previous position
        // when the holder is recycled.
        suggestionViewHolder.itemView.setOnClickListener(SuggestionClickListener.create(this, position));
    }

    @Override
    public int getItemCount() {
        int result = 0;
        if (this.suggestions == null) return result;
        result = this.suggestions.size();
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindViewHolder((SuggestionViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.inflateViewHolder(viewGroup, viewType);
    }

    public static interface OnSuggestionSelectedListener {
        public void onSuggestionSelected(SearchSuggestion suggestion);
    }

    /**
     * Both text views are looked up once, when the holder is created, so binding only sets text.
     */
    public class SuggestionViewHolder
    extends RecyclerView.ViewHolder {
        public TextView typeText;
        public TextView valueText;

        public SuggestionViewHolder(View view) {
            super(view);
            this.valueText = (TextView)view.findViewById(R.id.text_searchSuggestionValue);
            this.typeText = (TextView)view.findViewById(R.id.text_searchSuggestionType);
        }
    }

}
