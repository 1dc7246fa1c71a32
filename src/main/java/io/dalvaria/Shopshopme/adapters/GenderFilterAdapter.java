/*
 * Shows gender facets as checkable rows and keeps a shared list of selected genders in step with
 * taps. Binding labels a row with its count and a translated name for male, female, boys and
 * girls, or the raw name otherwise. It checks the row when a selected entry has the same raw name,
 * ignoring case. The checkbox click toggles that gender in the selection and reports the whole
 * list to the listener, and the holder uses the static context for its press highlight.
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
import io.dalvaria.Shopshopme.model.Gender;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

import java.util.ArrayList;
import java.util.ListIterator;

public class GenderFilterAdapter extends RecyclerView.Adapter{
    private ArrayList<Gender> genders;
    private OnGendersChangedListener listener;
    /**
     * A non-null list is kept as given and edited in place, so the caller and the listener see the
     * same list.
     */
    private final ArrayList<Gender> selectedGenders;
    /**
     * Static so the static holder can read it; each new adapter replaces it for every holder and
     * every bind.
     */
    static Context context;

    public interface OnGendersChangedListener {
        void onGendersChanged(ArrayList<Gender> genders);
    }

    public GenderFilterAdapter(ArrayList<Gender> genders,ArrayList<Gender> selected, Context ctx, OnGendersChangedListener listener) {
        this.genders = genders;
        this.selectedGenders = selected == null ? new ArrayList<Gender>() : selected;
        this.context = ctx;
        this.listener = listener;
    }

    public static class GenderViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        public TextView valueText;
        public MaterialCheckBox checkBox;


        public GenderViewHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.value_tv);
            checkBox = (MaterialCheckBox) itemView.findViewById(R.id.checkbox);
            itemView.setOnTouchListener(this);
        }

        /**
         * Highlights on ACTION_DOWN and goes back to white on any other action; returning false
         * leaves the view's normal touch handling running.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(context.getResources().getColor(R.color.background));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            return false;
        }
    }

    public GenderViewHolder createHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.facets_details_list_item, parent, false);

        // Return a new holder instance
        return new GenderViewHolder(itemView);
    }

    public void bindHolder(GenderViewHolder holder, final int position) {
        String value;
        // translate the value names, if they are in list
        value = genders.get(position).getName();
        // Each comparison ignores case, so "Male" and "MALE" both get the male string; any other
        // name is shown as received.
        if(genders.get(position).getName().equalsIgnoreCase("male")){
            value = context.getResources().getString(R.string.male);
        }else if(genders.get(position).getName().equalsIgnoreCase("female")){
            value = context.getResources().getString(R.string.female);
        }else if(genders.get(position).getName().equalsIgnoreCase("boys")){
            value = context.getResources().getString(R.string.boys);
        }else if(genders.get(position).getName().equalsIgnoreCase("girls")){
            value = context.getResources().getString(R.string.girls);
        }
        // For example, a "female" entry with count 40 shows the female string followed by " (40)".
        holder.valueText.setText(value+" ("+genders.get(position).getCount()+")");
        // Selection is matched on the raw name, not the translated label; a recycled row starts
        // unchecked.
        holder.checkBox.setChecked(false);
        for(Gender gender : selectedGenders){
            if(gender.getName().equalsIgnoreCase(genders.get(position).getName())){
                holder.checkBox.setChecked(true);
                break;
            }
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean found = false;
                // Removes every selected entry whose name matches, ignoring case.
                for (ListIterator<Gender> iter = selectedGenders.listIterator(); iter.hasNext(); ) {
                    Gender it = iter.next();
                    if(genders.get(position).getName().equalsIgnoreCase(it.getName())){
                        iter.remove();
                        found=true;
                    }
                }
                if(found==false){
                    // Runs only when nothing was removed; a fresh ListIterator's add puts the new
                    // gender at the front of the list.
                    selectedGenders.listIterator().add(genders.get(position));
                }
                // Called with no null check after every add or remove, so a listener must be
                // given.
                listener.onGendersChanged(selectedGenders);
            }
        });

    }


    @Override
    public int getItemCount() {
        return genders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((GenderFilterAdapter.GenderViewHolder) viewHolder,position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

}
