/*
 * Builds a two-level expandable list of categories and their subcategories on the
 * expandablerecyclerview library, and starts a category search when a subcategory is clicked. The
 * public constructor wraps each Categories_0 in a CategoryItem whose children are its Categories_1
 * list. The library then asks for parent and child holders and binds them through the overrides
 * here. Parents show an arrow turned to their expanded state. Each child gets a
 * SubCategoryClickListener that calls openSubCategorySearch with its parent and itself.
 */
package io.dalvaria.Shopshopme.explore;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.model.Categories_0;
import io.dalvaria.Shopshopme.model.Categories_1;
import io.dalvaria.Shopshopme.search.SearchResultActivity;

import java.util.ArrayList;
import java.util.List;

class CategoryTreeAdapter extends com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter
{

    /**
     * The list from AllCategoriesFragment arrives with its "all" entries already inserted. It must
     * not be null, since buildItems iterates it directly.
     */
    CategoryTreeAdapter(ArrayList<Categories_0> categories0)
    {
        this(buildItems(categories0));
    }

    private CategoryTreeAdapter(List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> parentCategories)
    {
        super(parentCategories);
    }

    /**
     * Each item takes the list returned by getCategories_1 as its children and tags every child
     * with the parent's name before the item is added; output order follows input order.
     */
    private static List<? extends com.bignerdranch.expandablerecyclerview.Model.ParentListItem> buildItems(ArrayList<Categories_0> categories0)
    {
        ArrayList<com.bignerdranch.expandablerecyclerview.Model.ParentListItem> categories0final = new ArrayList<>();
        for (Categories_0 category : categories0)
        {
            CategoryItem categoryItem = new CategoryItem();
            categoryItem.subCategories = category.getCategories_1();
            for (Categories_1 subCategory : categoryItem.subCategories)
            {
                subCategory.setParentCategory(category.getName());
            }
            categoryItem.category = category;
            categories0final.add(categoryItem);
        }
        return categories0final;
    }

    static void openSubCategorySearch(SubCategoryHolder holder, Categories_0 category, Categories_1 subCategory, View view)
    {
        // For example, tapping "Dresses" under "Women" starts SearchResultActivity with
        // searchQuery "Women", searchType 3 and subCategory "Dresses". The check below compares
        // case-insensitively with the current R.string.all text, so any subcategory with that name
        // is treated as the "all" row.
        Intent searchIntent = new Intent(holder.itemView.getContext(), SearchResultActivity.class);
        searchIntent.putExtra("searchQuery", category.getName());
        searchIntent.putExtra("searchType", 3);
        // the "all" entry searches the whole parent category
        if (!subCategory.getName().equalsIgnoreCase(holder.itemView.getContext().getResources().getString(R.string.all)))
        {
            searchIntent.putExtra("subCategory", subCategory.getName());
        }
        holder.itemView.getContext().startActivity(searchIntent);
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup)
    {
        return createCategoryHolder(viewGroup);
    }

    @Override
    public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder viewHolder, int position, Object childListItem)
    {
        bindSubCategoryHolder((SubCategoryHolder) viewHolder, position, childListItem);
    }

    @Override
    public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder viewHolder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem expandableGroup)
    {
        // These casts rely on the library passing back holders from this adapter's create methods
        // and items built by buildItems; any other type would throw ClassCastException.
        bindCategoryHolder((CategoryHeaderHolder) viewHolder, position, expandableGroup);
    }

    public void bindCategoryHolder(CategoryHeaderHolder holder, int position, com.bignerdranch.expandablerecyclerview.Model.ParentListItem cat)
    {
        holder.valueText.setText(((CategoryItem) cat).category.getDisplay_name());
    }

    public void bindSubCategoryHolder(final SubCategoryHolder holder, int position, Object subCat)
    {
        final Categories_1 subCategory = ((Categories_1) subCat);
        // The parent category is read from the child itself rather than derived from the position.
        final Categories_0 parentCategory = subCategory.getParentCategory();
        holder.valueText.setText(subCategory.getDisplay_name());
        // A new listener is set on every bind, so a recycled holder always clicks through to the
        // item it currently shows.
        holder.valueText.setOnClickListener(SubCategoryClickListener.create(holder, parentCategory, subCategory));
    }

    @Override
    public com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup)
    {
        return createSubCategoryHolder(viewGroup);
    }

    public CategoryHeaderHolder createCategoryHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.facets_categories0_list_item, parent, false);

        return new CategoryHeaderHolder(view);
    }

    public SubCategoryHolder createSubCategoryHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.categories1_list_item, parent, false);
        return new SubCategoryHolder(view);
    }

    static class SubCategoryHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder implements View.OnTouchListener
    {
        public TextView valueText;

        SubCategoryHolder(View itemView)
        {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.value_tv);
            itemView.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Gives the row a pressed colour on ACTION_DOWN and white on every other action,
            // including move, up and cancel. Returning true consumes the events on the row itself,
            // while clicks are handled by the listener on valueText.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                v.setBackgroundColor(v.getContext().getResources().getColor(R.color.background));
            } else
            {
                v.setBackgroundColor(v.getContext().getResources().getColor(R.color.white));
            }
            return true;
        }
    }

    static class CategoryHeaderHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder
    {
        public TextView valueText;
        ImageView arrowImage;

        CategoryHeaderHolder(View itemView)
        {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.value_tv);
            arrowImage = (ImageView) itemView.findViewById(R.id.arrowImage);
            // 180 degrees is the collapsed orientation, matching isInitiallyExpanded returning
            // false; setExpanded turns the arrow to 0 when the group opens.
            arrowImage.setRotation(180);
        }

        @Override
        public void setExpanded(boolean expanded)
        {
            super.setExpanded(expanded);
            if (expanded)
            {
                arrowImage.setRotation(0);
            } else
            {
                arrowImage.setRotation(180);
            }
        }
    }

    /**
     * Adapts a Categories_0 and its children to the library's ParentListItem; every group starts
     * collapsed.
     */
    private static class CategoryItem implements com.bignerdranch.expandablerecyclerview.Model.ParentListItem
    {
        Categories_0 category;
        ArrayList<Categories_1> subCategories;

        @Override
        public List<?> getChildItemList()
        {
            return subCategories;
        }

        @Override
        public boolean isInitiallyExpanded()
        {
            return false;
        }
    }
}
