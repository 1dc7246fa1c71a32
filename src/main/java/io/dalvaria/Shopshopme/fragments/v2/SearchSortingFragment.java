package io.dalvaria.Shopshopme.fragments.v2;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.views.MaterialCheckBox;

/**
 * Bottom sheet for choosing the search sort order: "relevant", "asc" (lowest price) or "desc"
 * (highest price).
 */
public class SearchSortingFragment extends BottomSheetDialogFragment {

    // Listener
    private SearchSortListener listener;

    // Data
    private String sortOrder;

    // Views
    private View rootView;

    @Bind(R.id.relevanceCheckbox)
    MaterialCheckBox relevanceCheckbox;

    @Bind(R.id.lowestCheckbox)
    MaterialCheckBox lowestCheckbox;

    @Bind(R.id.highestCheckbox)
    MaterialCheckBox highestCheckbox;

    public interface SearchSortListener {

        void onSortSelected(String sortOrder);
    }

    public static SearchSortingFragment newInstance(String sortOrder, SearchSortListener listener) {

        // Create
        SearchSortingFragment searchSortingFragment = new SearchSortingFragment();

        // Data, in the arguments, which onCreate reads, also in a sheet the system restores
        Bundle arguments = new Bundle();
        arguments.putString("sortOrder", sortOrder);
        searchSortingFragment.setArguments(arguments);

        // Listener
        searchSortingFragment.listener = listener;

        return searchSortingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sortOrder = getArguments().getString("sortOrder");
        // A restored sheet has no listener to tell of a choice, so it closes.
        if (listener == null) {
            dismiss();
        }
    }

    /**
     * Exactly one checkbox is visible at a time. The others are INVISIBLE, so they keep their
     * space. sortOrder must be non-null, since a switch on a null String throws; onCreate sets it
     * from the arguments.
     */
    private void updateCheckboxes() {

        switch (sortOrder) {

            case "asc":

                relevanceCheckbox.setVisibility(View.INVISIBLE);

                lowestCheckbox.setVisibility(View.VISIBLE);
                lowestCheckbox.setChecked(true);
                highestCheckbox.setVisibility(View.INVISIBLE);

                break;

            case "desc":

                relevanceCheckbox.setVisibility(View.INVISIBLE);

                lowestCheckbox.setVisibility(View.INVISIBLE);

                highestCheckbox.setVisibility(View.VISIBLE);
                highestCheckbox.setChecked(true);

                break;

            // Any value other than "asc" or "desc", including "relevant", shows the relevance box.
            default:
                relevanceCheckbox.setVisibility(View.VISIBLE);
                relevanceCheckbox.setChecked(true);

                lowestCheckbox.setVisibility(View.INVISIBLE);
                highestCheckbox.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * The 400 ms delay keeps the sheet open long enough for the newly checked box to show. The
     * Handler uses the calling thread's looper, which is the UI thread for clicks.
     */
    private void scheduleDismiss() {
        new Handler().postDelayed(() -> dismissSheet(), 400L);
    }

    void dismissSheet() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sort, container, false);

        ButterKnife.bind(this, rootView);

        updateCheckboxes();

        return rootView;
    }

    /**
     * Tapping the box itself and tapping its row both go through the row handler, so the two act
     * the same.
     */
    @OnClick(R.id.highestCheckbox)
    void onHighestCheckboxClicked() {
        onHighestPriceClicked();
    }

    @OnClick(R.id.layoutHighest)
    void onHighestPriceClicked() {
        // The listener is told before the local state and checkboxes change. A sheet without one
        // has closed in onCreate.
        listener.onSortSelected("desc");
        sortOrder = "desc";

        updateCheckboxes();

        scheduleDismiss();
    }

    @OnClick(R.id.lowestCheckbox)
    void onLowestCheckboxClicked() {
        onLowestPriceClicked();
    }

    @OnClick(R.id.layoutLowest)
    void onLowestPriceClicked() {
        listener.onSortSelected("asc");
        sortOrder = "asc";

        updateCheckboxes();

        scheduleDismiss();
    }

    @OnClick(R.id.relevanceCheckbox)
    void onRelevanceCheckboxClicked() {
        onRelevanceClicked();
    }

    @OnClick(R.id.layoutRelevance)
    void onRelevanceClicked() {
        listener.onSortSelected("relevant");
        sortOrder = "relevant";

        updateCheckboxes();

        scheduleDismiss();
    }
}
