/*
 * Shows categories as expandable groups of child rows, and tracks the selection as a nested list
 * of parent entries that hold chosen children. Each child row has a checkbox or, when its name
 * matches the clear string, a clear button. The constructor turns the input into CategoryGroup
 * items through buildGroups, which also gives each child its parent's name before any binding.
 * Binding checks a child when a selected parent with the same name holds a child with the same
 * name. Both the checkbox and the clear button run one click listener that toggles the child
 * inside that structure and then reports the whole selection.
 */
package io.dalvaria.Shopshopme.adapters;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Categories_1;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CategoryExpandableAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter {

    private OnCategoriesChangedListener listener;
    private ArrayList<Categories_0> selectedCategories;

    /**
     * Wraps one top-level category together with the child list the library shows under it.
     */
    public static class CategoryGroup implements com.bignerdranch.expandablerecyclerview.Model.ParentListItem {
        Categories_0 category;
        ArrayList<Categories_1> children;

        @Override
        public List<?> getChildItemList() {
            return children;
        }

        @Override
        public boolean isInitiallyExpanded() {
            // Every group starts expanded.
            return true;
        }
    }

    public static class CategoryChildViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder implements View.OnTouchListener {

        public MaterialCheckBox checkBox;
        public TextView titleText;
        public ImageView clearButton;
        public View checkboxContainer;
        public CategoryChildViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.value_tv);
            this.checkBox = (MaterialCheckBox) itemView.findViewById(R.id.checkbox);
            this.clearButton = (ImageView) itemView.findViewById(R.id.clearImage);
            this.checkboxContainer = itemView.findViewById(R.id.checkboxContainer);
            itemView.setOnTouchListener(this);
        }
        public boolean selected=false;
        /**
         * Highlights on ACTION_DOWN and returns to white on any other action; returning true marks
         * each event handled, so the row view's own touch handling does not run.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(view.getContext().getResources().getColor(R.color.background));
            } else {
                view.setBackgroundColor(view.getContext().getResources().getColor(R.color.white));
            }
            return true;
        }

    }

    public static class CategoryGroupViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {
        public TextView titleText;
        ImageView arrowView;
        public CategoryGroupViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.value_tv);
            this.arrowView = (ImageView) itemView.findViewById(R.id.arrowImage);
        }

        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
            // The arrow is turned 180 degrees while expanded and 0 when collapsed; super runs
            // first so the library's expanded state is kept.
            if (expanded) {
                arrowView.setRotation(180);
            }else{
                arrowView.setRotation(0);
            }
        }


    }

    public interface OnCategoriesChangedListener {
        void onCategoriesChanged(ArrayList<Categories_0> categories);
    }


    /**
     * The only constructor that sets selectedCategories and listener, both of which
     * bindChildHolder's click listener reads; a null selection starts empty, while a given list is
     * kept and edited in place.
     */
    public CategoryExpandableAdapter(ArrayList<Categories_0> categories,ArrayList<Categories_0> selected, OnCategoriesChangedListener listener) {
        this(buildGroups(categories));
        this.selectedCategories = selected == null ? new ArrayList<Categories_0>() : selected;
        this.listener = listener;
    }

    public CategoryExpandableAdapter(List groups) {
        super(groups);
    }

    /**
     * For each category, links its child list into a new group and calls setParentCategory on
     * every child with the parent's name; getCategories_1 must not return null here. An empty
     * input gives no groups.
     */
    private static List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> buildGroups(ArrayList<Categories_0> categories) {
        ArrayList<CategoryExpandableAdapter.CategoryGroup> groups = new ArrayList<>();
        for (Categories_0 category : categories) {
            CategoryExpandableAdapter.CategoryGroup group = new CategoryExpandableAdapter.CategoryGroup();
            group.children = category.getCategories_1();
            for(Categories_1 c : group.children){
                c.setParentCategory(category.getName());
            }
            group.category=category;
            groups.add(group);
        }
        return groups;
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder onCreateParentViewHolder(ViewGroup parent) {
        return createGroupHolder(parent);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder holder, final int position, Object item) {
        bindChildHolder((CategoryExpandableAdapter.CategoryChildViewHolder) holder, position, item);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem group) {
        bindGroupHolder((CategoryExpandableAdapter.CategoryGroupViewHolder) holder, position, group);
    }

    public void bindGroupHolder(CategoryExpandableAdapter.CategoryGroupViewHolder holder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem group) {
        holder.titleText.setText(((CategoryExpandableAdapter.CategoryGroup) group).category.getName());
    }

    public void bindChildHolder(CategoryExpandableAdapter.CategoryChildViewHolder holder, final int position, Object item) {
        Categories_1 category = (Categories_1) item;
        final Categories_0 parent = category.getParentCategory();
        final Categories_1 finalChild = category;
        holder.titleText.setText(category.getName()+" ("+category.getCount()+")");
        // A child whose name equals the clear string, ignoring case, shows the clear button
        // instead of the checkbox; both run the same click listener below.
        if(category.getName().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.clear))){
            holder.clearButton.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        }else{
            holder.clearButton.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // unchecked unless the category is selected, as a recycled row may show another's state
        holder.checkBox.setChecked(false);
        // The label lets the first match leave both loops at once; a parent entry with the right
        // name but without this child lets the search go on to any later entry with the same name.
        selectedLoop:
        for(Categories_0 cat : selectedCategories){
            if(cat.getName().equalsIgnoreCase(parent.getName())){
                for(Categories_1 c :cat.getCategories_1()){
                    if(category.getName().equalsIgnoreCase(c.getName())){
                        holder.checkBox.setChecked(true);
                        break selectedLoop;
                    }
                }
            }
        }
        View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean found = false;
                // if selectedCategories contain the parent category -> toggle the child in it
                for (ListIterator<Categories_0> iter = selectedCategories.listIterator(); iter.hasNext(); ) {
                    Categories_0 it = iter.next();
                    if (parent.getName().equalsIgnoreCase(it.getName())) {
                        boolean foundCat = false;
                        for (ListIterator<Categories_1> iter2 = it.getCategories_1().listIterator(); iter2.hasNext(); ) {
                            Categories_1 it2 = iter2.next();
                            if (finalChild.getName().equalsIgnoreCase(it2.getName())) {
                                iter2.remove();
                                foundCat = true;
                            }
                        }
                        // When no child was removed, a new Categories_1 carrying the child's name
                        // and count is inserted at the front of that parent's list, e.g. Women
                        // holding [Shoes], tap Bags, gives [Bags, Shoes]. A parent whose list is
                        // emptied by removal stays in the selection.
                        if (foundCat == false) {
                            Categories_1 cat = new Categories_1();
                            cat.setName(finalChild.getName());
                            cat.setCount(finalChild.getCount());
                            it.getCategories_1().listIterator().add(cat);
                        }
                        found = true;
                        break;
                    }
                }
                // if selectedCategories does not contain the parent category -> add it
                if (found == false) {
                    Categories_0 cat0 = new Categories_0();
                    cat0.setName(parent.getName());
                    cat0.setCategories_1(new ArrayList<Categories_1>());
                    cat0.getCategories_1().add(finalChild);
                    selectedCategories.add(cat0);
                }
                // Fires after every tap, with the same list object the adapter holds.
                listener.onCategoriesChanged(selectedCategories);
            }
        };
        holder.checkBox.setOnClickListener(mClickListener);
        holder.clearButton.setOnClickListener(mClickListener);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        return createChildHolder(parent);
    }

    /**
     * Groups and children inflate different layouts, and each holder looks up its views by id
     * once, at creation.
     */
    public CategoryExpandableAdapter.CategoryGroupViewHolder createGroupHolder(ViewGroup parent) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.facets_categories0_list_item, parent, false);

        return new CategoryExpandableAdapter.CategoryGroupViewHolder(itemView);
    }

    public CategoryExpandableAdapter.CategoryChildViewHolder createChildHolder(ViewGroup parent) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.facets_categories1_list_item, parent, false);

        return new CategoryExpandableAdapter.CategoryChildViewHolder(itemView);
    }
}
