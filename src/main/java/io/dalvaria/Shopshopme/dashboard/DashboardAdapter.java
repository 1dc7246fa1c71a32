/*
 * Fills the dashboard's vertical list with one row per Section: a horizontal RecyclerView of
 * products, queries or collections, or a looping ViewPager of query images. getItemViewType maps
 * each section's class to a view type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder casts both back and calls that type's bind method. savedStates runs parallel to
 * the sections: onViewRecycled stores each horizontal row's scroll state at its position, and the
 * bind methods restore it. The pager's auto-advance is a single scrollRunnable, posted to the
 * pager on bind and attach and removed on detach.
 */
package io.dalvaria.Shopshopme.dashboard;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.adapters.RelatedProductsAdapter;
import io.dalvaria.Shopshopme.dashboard.adapters.CollectionAdapter;
import io.dalvaria.Shopshopme.dashboard.adapters.ProductAdapter;
import io.dalvaria.Shopshopme.dashboard.sections.CollectionSection;
import io.dalvaria.Shopshopme.dashboard.sections.ProductGroupSection;
import io.dalvaria.Shopshopme.dashboard.sections.ProductSection;
import io.dalvaria.Shopshopme.dashboard.sections.QueriesSection;
import io.dalvaria.Shopshopme.dashboard.sections.Section;
import io.dalvaria.Shopshopme.dashboard.sections.TitledQueriesSection;
import io.dalvaria.Shopshopme.model.Product;
import io.dalvaria.Shopshopme.search.SearchResultActivity;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they only need to differ from each other.
     */
    private static final int SECTION_TITLED_QUERIES = 0;
    private static final int SECTION_PRODUCT_GROUP = 1;
    private static final int SECTION_PRODUCTS = 2;
    private static final int SECTION_QUERIES = 3;
    private static final int SECTION_COLLECTIONS = 4;

    /**
     * The same list object the caller passes in, not a copy, so the fragment refills it in place
     * and then notifies this adapter.
     */
    private final ArrayList<Section> items;
    /**
     * Its width sizes the sliding panel's side padding and page margin, and it is handed on to the
     * child adapters.
     */
    private final Display display;
    private final Application application;
    private final ProductSelectListener listener;
    /**
     * Only one auto-advance runnable is kept. Each bindQueriesPager call removes the previous one
     * from the pager and replaces it, and advanceSlider and the attach and detach callbacks all
     * act on whichever instance is current.
     */
    private Runnable scrollRunnable;
    /**
     * Index i holds the saved horizontal scroll state of the row at adapter position i, so there
     * must be exactly one slot per section; a slot stays null until onViewRecycled fills it.
     */
    private ArrayList<Parcelable> savedStates;

    public DashboardAdapter(ArrayList<Section> sections, Display display,
                            Application application, ProductSelectListener listener) {
        items = sections;
        this.display = display;
        this.application = application;
        this.listener = listener;
        savedStates = new ArrayList<>();
        // One null slot per section, so the bind methods can call get(index) for every position.
        for (int i = 0; i < sections.size(); i++) {
            savedStates.add(null);
        }
    }

    /**
     * Creates a holder for {@link QueriesSection} items.
     *
     * @param parent container
     * @return view holder
     */
    private RecyclerView.ViewHolder createSlidingPanelHolder(ViewGroup parent) {
        // Inflated without attaching to parent, because RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .dashboard_sliding_panel, parent, false);
        return new SlidingPanelHolder(v);
    }

    /**
     * Bind {@link ProductSection} holder to set its data.
     *
     * @param holder  holder
     * @param section data
     * @param index   position
     */
    private void bindProductSection(SingleQueryHolder holder, ProductSection section,
                                    int index) {
        // Every product section gets the same fixed offers title and a blank arrow, whatever the
        // section holds.
        holder.titleView.setText(R.string.offers);
        holder.arrowView.setText("");
        holder.recyclerView.setAdapter(new RelatedProductsAdapter(section.getProducts(),
                holder.itemView.getContext(),
                application,
                display,
                FavouriteLoginForwarder.create(listener)));
        // Restores the horizontal scroll position onViewRecycled saved for this index; on a first
        // bind the slot is still null.
        holder.recyclerView.getLayoutManager().onRestoreInstanceState(savedStates.get(index));
    }

    /**
     * Bind {@link TitledQueriesSection} holder to set its data.
     *
     * @param holder  holder
     * @param section data
     * @param index   position
     */
    private void bindTitledQueries(MultipleQueriesHolder holder, TitledQueriesSection section,
                                   int index) {
        holder.titleView.setText(section.getTitle());
        holder.recyclerView.setAdapter(new ProductAdapter(section.getQueries(),
                holder.itemView.getContext(),
                display));
        holder.recyclerView.getLayoutManager().onRestoreInstanceState(savedStates.get(index));
    }

    /**
     * Bind {@link CollectionSection} holder to set its data.
     *
     * @param holder  holder
     * @param section data
     * @param index   position
     */
    private void bindCollectionsHolder(CollectionsListHolder holder, CollectionSection section,
                                       int index) {
        holder.recyclerView.setAdapter(new CollectionAdapter(section
                .getCollections(), holder.itemView.getContext(), display));
        holder.recyclerView.getLayoutManager().onRestoreInstanceState(savedStates.get(index));
    }

    /**
     * Bind {@link ProductGroupSection} holder to set its data.
     *
     * @param holder  holder
     * @param section data
     * @param index   position
     */
    private void bindProductGroup(SearchSectionHolder holder, ProductGroupSection section, int index) {
        holder.titleView.setText(section.getTitle());
        // Product group rows, unlike offer rows, show an arrow glyph, and below both the arrow and
        // the underline get the gossip colour.
        holder.arrowView.setText(Character.toString('\u276F'));
        holder.recyclerView.setAdapter(new RelatedProductsAdapter(section.getProducts(),
                holder.itemView.getContext(),
                application,
                display,
                ProductSelectionForwarder.create(listener)));
        holder.recyclerView.getLayoutManager().onRestoreInstanceState(savedStates.get(index));
        holder.arrowView.setTextColor(holder.arrowView.getContext().getResources().getColor(R
                .color.gossip));
        holder.underline.setBackgroundColor(holder.underline.getContext().getResources().getColor
                (R.color.gossip));
    }

    /**
     * Creates a holder for {@link ProductGroupSection} and binds its layout.
     *
     * @param parent container
     * @return view holder
     */
    private RecyclerView.ViewHolder createSearchSectionHolder(ViewGroup parent) {
        // Same layout as createSingleQueryHolder but a different holder class, which also wires
        // the title click and finds the underline view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_single_query_list_item, parent, false);
        return new SearchSectionHolder(v);
    }

    /**
     * Creates a holder for {@link TitledQueriesSection} and binds its layout.
     *
     * @param parent container
     * @return view holder
     */
    private RecyclerView.ViewHolder createMultipleQueriesHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_multiple_queries_list_item, parent, false);
        return new MultipleQueriesHolder(v);
    }

    /**
     * Creates a holder for {@link CollectionSection} and binds its layout.
     *
     * @param parent container
     * @return view holder
     */
    private RecyclerView.ViewHolder createCollectionsHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_collections_list_item, parent, false);
        return new CollectionsListHolder(v);
    }

    /**
     * Creates a holder for {@link ProductSection} and binds its layout.
     *
     * @param parent container
     * @return view holder
     */
    private RecyclerView.ViewHolder createSingleQueryHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dashboard_single_query_list_item, parent, false);
        return new SingleQueryHolder(v);
    }

    /**
     * Resets all saved states to null.
     */
    public void resetSavedStates() {
        // A fresh list sized to the current item count, so rows bound after the sections change
        // start with no saved scroll position.
        savedStates = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            savedStates.add(null);
        }
    }

    /**
     * Starts a search for the query of the slide at the given position.
     * @param section section with data
     * @param position pager position of the clicked slide
     * @param view clicked view
     */
    static void openSlideSearch(QueriesSection section, int position, View view) {
        Intent intent = new Intent(view.getContext(), SearchResultActivity.class);
        // position is a pager position in the millions, so the modulo maps it back to a query
        // index; with 3 queries, position 5000002 gives 5000002 % 3 = 1.
        intent.putExtra("search_raw_query_string",
                section.getQueries().get(position % section.getQueries().size()).getRawQuery());
        view.getContext().startActivity(intent);
    }

    /**
     * Attaches an adapter to a {@link QueriesSection} item.
     * @param holder holder for this sections
     * @param section section with data
     */
    private void bindQueriesPager(final SlidingPanelHolder holder, final QueriesSection section) {
        // The adapter reports a huge page count and maps each page to a query by modulo, so the
        // panel appears to loop in both directions.
        holder.pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ten million pages, far more than a user swipes; the start position below sits
                // near the middle.
                return 10000000;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Inflated with a null root and added to container by hand below, because a
                // PagerAdapter must add the page view itself and return the key object that
                // isViewFromObject and destroyItem later receive.
                CardView cardView = (CardView) View.inflate(holder.itemView.getContext(),
                        R.layout.dashboard_sliding_panel_list_item, null);
                ImageView subView = (ImageView) cardView.findViewById(R.id.slidingImage);

                // The image comes from the query at position modulo the query count; fit() scales
                // it to the ImageView's size, and the stub drawable shows while it loads.
                Picasso.with(holder.itemView.getContext())
                        .load(section.getQueries().get(position % section
                                .getQueries().size())
                                .getImageUrl())
                        .placeholder(R.drawable.ic_stub_loading)
                        .fit()
                        .into(subView);

                // The listener gets the raw pager position, not the query index.
                subView.setOnClickListener(IndexedClickListener.create(section, position));

                container.addView(cardView);
                return cardView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key object, so a reference comparison is enough.
                return view == object;
            }
        });

        // Starts at the first multiple of the query count at or above 5000000, so the first page
        // shows query 0 and millions of pages remain in each direction. With 3 queries, 5000000 %
        // 3 = 2, so the loop stops at 5000001. The query list must not be empty, because % 0
        // throws ArithmeticException.
        int pos = 5000000;
        while (pos % section.getQueries().size() != 0) {
            pos++;
        }
        holder.pager.setCurrentItem(pos);
        // Side padding of one eighth of the width, with clipping off, lets the neighbouring cards
        // show at the edges. On a 1080 pixel wide display that is 135 pixels per side, with a 1080
        // / 17 = 63 pixel gap between pages.
        holder.pager.setClipToPadding(false);
        holder.pager.setPadding(display.getWidth() / 8, 0, display.getWidth() / 8, 0);
        holder.pager.setPageMargin(display.getWidth() / 17);
        // Keeps three pages on each side of the current one instantiated, so instantiateItem and
        // destroyItem run less often during swipes and auto-advance.
        holder.pager.setOffscreenPageLimit(3);

        // Replaces the auto-advance loop of an earlier bind. Posts go through the pager, and
        // onViewDetachedFromWindow removes them, so the loop stops while the row is off the window.
        // advanceSlider posts again every 10 seconds.
        holder.pager.removeCallbacks(scrollRunnable);
        scrollRunnable = PanelAutoScroller.create(this, holder, section);
        holder.pager.post(scrollRunnable);
    }

    /**
     * Changes slides on a {@link QueriesSection}
     * @param holder {@link QueriesSection} holder
     * @param section section with data
     */
    void advanceSlider(SlidingPanelHolder holder, QueriesSection section) {
        // Moves one page forward, except when the current item equals the last query index, where
        // it jumps to item 0. With 3 queries, item 2 goes to 0 and item 5000001 goes to 5000002.
        int itemIndex = holder.pager.getCurrentItem();
        if (itemIndex == section.getQueries().size() - 1) {
            itemIndex = 0;
        } else {
            itemIndex += 1;
        }
        holder.pager.setCurrentItem(itemIndex);
        // Removing before posting keeps at most one pending run of scrollRunnable on this pager,
        // so repeated calls never stack into faster advancing.
        holder.pager.removeCallbacks(scrollRunnable);
        holder.pager.postDelayed(scrollRunnable, 10000L);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, and the first matching class decides the type; any other
        // Section class throws IllegalArgumentException, as onCreateViewHolder does for an unknown
        // type.
        Section section = items.get(position);
        int type;

        if (section instanceof TitledQueriesSection) {
            type = SECTION_TITLED_QUERIES;
        } else if (section instanceof ProductGroupSection) {
            type = SECTION_PRODUCT_GROUP;
        } else if (section instanceof CollectionSection) {
            type = SECTION_COLLECTIONS;
        } else if (section instanceof ProductSection) {
            type = SECTION_PRODUCTS;
        } else if (section instanceof QueriesSection) {
            type = SECTION_QUERIES;
        } else {
            throw new IllegalArgumentException("Unknown view type.");
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast holds because onCreateViewHolder creates the matching holder class for each
        // view type, and RecyclerView only reuses a holder for the same type. The sliding panel
        // gets no index, since it keeps no saved scroll state.
        switch (getItemViewType(position)) {
            case SECTION_PRODUCTS: {
                ProductSection section = (ProductSection) items.get(position);
                bindProductSection((SingleQueryHolder) holder, section, position);
                break;
            }
            case SECTION_TITLED_QUERIES: {
                TitledQueriesSection section = (TitledQueriesSection) items.get(position);
                bindTitledQueries((MultipleQueriesHolder) holder, section, position);
                break;
            }
            case SECTION_COLLECTIONS: {
                CollectionSection section = (CollectionSection) items.get(position);
                bindCollectionsHolder((CollectionsListHolder) holder, section, position);
                break;
            }
            case SECTION_QUERIES: {
                QueriesSection section = (QueriesSection) items.get(position);
                bindQueriesPager((SlidingPanelHolder) holder, section);
                break;
            }
            case SECTION_PRODUCT_GROUP: {
                ProductGroupSection section = (ProductGroupSection) items.get(position);
                bindProductGroup((SearchSectionHolder) holder, section, position);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case SECTION_PRODUCTS:
                holder = createSingleQueryHolder(parent);
                break;
            case SECTION_QUERIES:
                holder = createSlidingPanelHolder(parent);
                break;
            case SECTION_COLLECTIONS:
                holder = createCollectionsHolder(parent);
                break;
            case SECTION_TITLED_QUERIES:
                holder = createMultipleQueriesHolder(parent);
                break;
            case SECTION_PRODUCT_GROUP:
                holder = createSearchSectionHolder(parent);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type.");
        }
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // After notifyDataSetChanged, and until the next layout, a holder reports NO_POSITION, so
        // nothing is saved at an index that may no longer fit the resized savedStates.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            // The four horizontal-list holders each save their layout manager's state at their
            // position; SlidingPanelHolder has no such state to save.
            if (holder instanceof SearchSectionHolder) {
                savedStates.set(position, ((SearchSectionHolder) holder).recyclerView
                        .getLayoutManager().onSaveInstanceState());
            } else if (holder instanceof MultipleQueriesHolder) {
                savedStates.set(position, ((MultipleQueriesHolder) holder).recyclerView
                        .getLayoutManager().onSaveInstanceState());
            } else if (holder instanceof SingleQueryHolder) {
                savedStates.set(position, ((SingleQueryHolder) holder).recyclerView
                        .getLayoutManager().onSaveInstanceState());
            } else if (holder instanceof CollectionsListHolder) {
                savedStates.set(position, ((CollectionsListHolder) holder).recyclerView
                        .getLayoutManager().onSaveInstanceState());
            }
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The sliding panel's auto-advance starts again 10 seconds after its row comes back.
        if (holder instanceof SlidingPanelHolder) {
            ((SlidingPanelHolder) holder).pager.postDelayed(scrollRunnable, 10000L);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Called while the row is still attached, so the step already due is removed too.
        if (holder instanceof SlidingPanelHolder) {
            ((SlidingPanelHolder) holder).pager.removeCallbacks(scrollRunnable);
        }
    }

    /**
     * Holder for {@link ProductSection}
     */
    public class SingleQueryHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public TextView arrowView;
        public View titleLayout;

        public SingleQueryHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.text_panel_title);
            arrowView = (TextView) v.findViewById(R.id.text_panel_arrow);
            titleLayout = v.findViewById(R.id.layout_panel_title);
            recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            // Created once per holder and kept across rebinds; the bind methods restore state into
            // this horizontal layout manager, and onViewRecycled saves state from it.
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Holder for a {@link TitledQueriesSection}
     */
    public class MultipleQueriesHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public View titleLayout;

        public MultipleQueriesHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.text_panel_title);
            titleLayout = v.findViewById(R.id.layout_panel_title);
            recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Holder for a {@link ProductGroupSection}.
     */
    public class SearchSectionHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public TextView titleView;
        public TextView arrowView;
        public View underline;
        public View titleLayout;

        public SearchSectionHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.text_panel_title);
            arrowView = (TextView) v.findViewById(R.id.text_panel_arrow);
            titleLayout = v.findViewById(R.id.layout_panel_title);
            recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The whole title area is clickable, with a listener built from this holder;
            // onSectionClick reads the section at the holder's current adapter position.
            titleLayout.setOnClickListener(SectionClickListener.create(this));
            underline = v.findViewById(R.id.underline_view);
        }

        /**
         * Starts a search with the given section item's data.
         * @param v clicked view
         */
        void onSectionClick(View v) {
            Intent goSearch = new Intent(v.getContext(), SearchResultActivity.class);
            // The holder class is non-static, so it can reach the adapter's items; the search uses
            // the group's subtitle, not its title, as the raw query.
            goSearch.putExtra("search_raw_query_string", ((ProductGroupSection)items.get(getAdapterPosition()))
                    .getSubtitle());
            v.getContext().startActivity(goSearch);
        }
    }

    /**
     * Holder for a {@link QueriesSection}
     */
    public class SlidingPanelHolder extends RecyclerView.ViewHolder {
        /**
         * The pager that bindQueriesPager fills and advanceSlider moves; scrollRunnable is posted
         * on it and removed from it.
         */
        ViewPager pager;

        public SlidingPanelHolder(View v) {
            super(v);
            pager = (ViewPager) v.findViewById(R.id.imagesSlider);
        }
    }

    /**
     * Holder for a {@link CollectionSection}
     */
    public class CollectionsListHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public CollectionsListHolder(View v) {
            super(v);
            recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Listener for product selection.
     */
    public interface ProductSelectListener {
        /**
         * ProductClickHandler, the implementation DashboardFragment passes in, opens the login
         * screen for the product.
         */
        void onProductSelected(Product item);
    }
}
