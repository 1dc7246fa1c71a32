/*
 * Shows keyword tags as buttons that can be toggled on and off. The selected state lives on each
 * KeyTag, so binding colors a button from the tag's flag, and a rebind after recycling shows the
 * same state. A click, when selectable is true, flips the flag, swaps the button's background and
 * text colors, and tells the listener whether the tag was selected or deselected.
 */
package io.dalvaria.Shopshopme.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.model.KeyTag;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

public class KeywordTagAdapter extends RecyclerView.Adapter {
    private final ArrayList<KeyTag> tags;
    public interface OnKeywordTagListener {
        void onKeywordSelected(KeyTag tag);
        void onKeywordDeselected(KeyTag tag);
    }
    private final OnKeywordTagListener listener;
    Context context;
    /**
     * True until setSelectable changes it; it is read at click time, so switching it also affects
     * rows already bound.
     */
    private boolean selectable=true;


    public static class KeywordTagViewHolder extends RecyclerView.ViewHolder {
        public FancyButton keywordButton;

        public KeywordTagViewHolder(View itemView) {
            super(itemView);
            keywordButton = (FancyButton) itemView.findViewById(R.id.btn_keyword);
        }

    }

    public KeywordTagAdapter(ArrayList<KeyTag> tags, Context context, OnKeywordTagListener listener) {
        this.tags = tags;
        this.listener = listener;
        this.context =context;
    }

    public KeywordTagViewHolder createHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.keyword_tag_item, parent, false);

        // Return a new holder instance
        return new KeywordTagViewHolder(itemView);
    }

    public void bindHolder(final KeywordTagViewHolder holder, final int position) {
        holder.keywordButton.setText(tags.get(position).getValue());
        // Selected and unselected swap the same two colors between background and text.
        if(tags.get(position).getIsSelected()){
            holder.keywordButton.setBackgroundColor(holder.keywordButton.getContext().getResources().getColor(R.color.tagBackgroundColor));
            holder.keywordButton.setTextColor(holder.keywordButton.getContext().getResources().getColor(R.color.tagBackgroundColorUnselected));
        }else{
            holder.keywordButton.setBackgroundColor(holder.keywordButton.getContext().getResources().getColor(R.color.tagBackgroundColorUnselected));
            holder.keywordButton.setTextColor(holder.keywordButton.getContext().getResources().getColor(R.color.tagBackgroundColor));
        }
        holder.keywordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With selectable false, a click changes nothing and the listener is not called.
                if(selectable){
                    // The flag is flipped on the tag first, and the new value decides both the
                    // colors and which listener method runs.
                    tags.get(position).setIsSelected(!tags.get(position).getIsSelected());
                    if(tags.get(position).getIsSelected()){
                        // Recolors this button directly without notifying the adapter, matching
                        // what bindHolder would draw for the new flag.
                        holder.keywordButton.setBackgroundColor(view.getContext().getResources().getColor(R.color.tagBackgroundColor));
                        holder.keywordButton.setTextColor(view.getContext().getResources().getColor(R.color.tagBackgroundColorUnselected));
                        listener.onKeywordSelected(tags.get(position));
                    }else{
                        holder.keywordButton.setBackgroundColor(view.getContext().getResources().getColor(R.color.tagBackgroundColorUnselected));
                        holder.keywordButton.setTextColor(view.getContext().getResources().getColor(R.color.tagBackgroundColor));
                        listener.onKeywordDeselected(tags.get(position));
                    }
                }
            }
        });
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        // Counts the tag list held from the constructor.
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((KeywordTagViewHolder) viewHolder,position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
