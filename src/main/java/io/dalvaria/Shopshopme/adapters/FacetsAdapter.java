/*
 * Shows a checklist of sources, each row labelled with its name and count, and keeps a selection
 * list that rows toggle by name, ignoring case. Binding checks a row when any selected entry has
 * the same name. Tapping its checkbox removes every matching entry or, if none matched, inserts
 * the row's source, and then hands the whole list to the FacetSelectionListener. Rows also change
 * background colour while pressed, using a context held in a static field.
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
import io.dalvaria.Shopshopme.model.Source;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

import java.util.ArrayList;
import java.util.Iterator;

public class FacetsAdapter extends RecyclerView.Adapter<FacetsAdapter.FacetViewHolder> {
    private ArrayList<Source> sources;
    /**
     * The caller's list is used as given when it is not null, so changes made here are seen by
     * whoever passed it in; null starts an empty selection.
     */
    private final ArrayList<Source> selectedSources;
    private FacetSelectionListener listener;

    /**
     * Static, so every row of every adapter reads the context passed to the most recently
     * constructed adapter.
     */
    static Context appContext;

    public FacetsAdapter(ArrayList<Source> sources, ArrayList<Source> selected, Context context, FacetSelectionListener listener) {

        this.sources = sources;
        selectedSources = selected == null ? new ArrayList<Source>() : selected;
        appContext = context;
        this.listener = listener;

    }


    public FacetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FacetViewHolder holder, int position) {
        bindFacet(holder, position);
    }

    public FacetViewHolder inflateViewHolder(ViewGroup parent, int type) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.facets_details_list_item, parent, false);
        return new FacetViewHolder(v);
    }

    public void bindFacet(final FacetViewHolder holder, final int position) {
        // The label is the name plus the count in brackets, e.g. name Shoes with count 12 reads
        // "Shoes (12)".
        holder.valueView.setText(sources.get(position).getName() + " (" + sources.get(position).getCount() + ")");
        // Selection is matched by name, ignoring case; a recycled row starts unchecked.
        holder.checkBox.setChecked(false);
        for (Source source : selectedSources) {
            if (source.getName().equalsIgnoreCase(sources.get(position).getName())) {
                holder.checkBox.setChecked(true);
                break;
            }
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry with a matching name is removed, not just the first, so duplicates
                // in the selection all go at once.
                boolean found = false;
                Iterator<Source> iterator = selectedSources.listIterator();
                while (iterator.hasNext()) {
                    Source s = iterator.next();
                    if (sources.get(position).getName().equalsIgnoreCase(s.getName())) {
                        iterator.remove();
                        found = true;

                    }
                }
                if (!found) {
                    // A fresh list iterator sits before the first element, so add inserts the
                    // source at the front of the list.
                    selectedSources.listIterator().add(sources.get(position));
                }
                // The listener receives the same list object this adapter keeps, not a copy.
                listener.onSelectionChanged(selectedSources);
            }
        });

    }

    @Override
    public int getItemCount() {
        return sources.size();
    }


    public static class FacetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        public TextView valueView;
        public MaterialCheckBox checkBox;

        public FacetViewHolder(View itemView) {
            super(itemView);
            valueView = (TextView) itemView.findViewById(R.id.value_tv);
            checkBox = (MaterialCheckBox) itemView.findViewById(R.id.checkbox);
            itemView.setOnClickListener(this);
            itemView.setOnTouchListener(this);
        }

        @Override
        public void onClick(View v) {


        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Pressing shows the background colour; any other action, such as move, up or cancel,
            // resets it to white. Returning false leaves the event unconsumed, so normal click
            // handling still runs.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                v.setBackgroundColor(appContext.getResources().getColor(R.color.background));
            } else {
                v.setBackgroundColor(appContext.getResources().getColor(R.color.white));
            }
            return false;
        }
    }

    public interface FacetSelectionListener {
        void onSelectionChanged(ArrayList<Source> selectedSources);
    }

}
