/*
 * Lists suggestions for typed text, leaving out brand suggestions. search hands text to the
 * presenter. The presenter's suggestions stream is subscribed only while the view exists, and
 * updateSuggestions rewrites the list it feeds. selectSuggestion turns a suggestion into a
 * presenter-built SearchQuery and passes it to the listener. The presenter outlives the view and
 * is disposed in onDestroy.
 */
package io.dalvaria.Shopshopme.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.dalvaria.Shopshopme.R;
import io.dalvaria.Shopshopme.fragments.v2.DataFragment;
import io.dalvaria.Shopshopme.model.SearchSuggestion;

import java.util.ArrayList;

import rx.Subscription;

public class SearchSuggestionsFragment extends DataFragment {

    private SearchSuggestionsPresenter presenter;
    private SuggestionListener listener;

    public interface SuggestionListener {
        void onSuggestionSelected(SearchQuery query);
    }

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SearchSuggestionAdapter adapter;
    /**
     * This list instance is given to the adapter in onCreateView, so updateSuggestions refills it
     * in place instead of replacing it.
     */
    ArrayList<SearchSuggestion> suggestions = new ArrayList<>();
    private Subscription suggestionsSubscription;

    /**
     * Collaborators are set as fields, not in the arguments bundle, so a fragment the system
     * recreates builds both again in onCreate, as SearchResultActivity builds them.
     */
    public static SearchSuggestionsFragment newInstance(SearchSuggestionsPresenter presenter, SuggestionListener listener) {
        SearchSuggestionsFragment fragment = new SearchSuggestionsFragment();
        fragment.listener = listener;
        fragment.presenter = presenter;
        return fragment;
    }

    private void subscribeSuggestions() {
        suggestionsSubscription = presenter.getSuggestions().subscribe(SuggestionsLoadAction.create(this));

    }

    @Override
    protected void loadData() {

    }

    void selectSuggestion(SearchSuggestion suggestion) {
        listener.onSuggestionSelected(presenter.buildSearchRequest(suggestion));
    }



    public void search(String query) {
        presenter.onQueryChanged(query);
    }



    /**
     * Needs the adapter from onCreateView, which is why subscribeSuggestions is called there only
     * after the adapter is created.
     */
    void updateSuggestions(ArrayList<SearchSuggestion> suggestions) {
        this.suggestions.clear();

        for (SearchSuggestion suggestion : suggestions) {
            if (suggestion.getType() != SearchSuggestion.TYPE_BRAND) {
                this.suggestions.add(suggestion);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is null when the system recreates the fragment without newInstance, so
        // both collaborators are rebuilt here. The cast assumes the host is SearchResultActivity.
        if (presenter == null) {
            presenter = new SearchSuggestionsPresenter(apiClient);
            listener = SuggestionSelectionListener.create((SearchResultActivity) getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_suggestions, container, false);

        ButterKnife.bind(this, rootView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SearchSuggestionAdapter(suggestions, SuggestionSelectListener.create(this));

        mRecyclerView.setAdapter(adapter);

        subscribeSuggestions();
        loadData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This subscription is scoped to the view and is renewed in each onCreateView, while the
        // presenter's own subscriptions last until onDestroy.
        suggestionsSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.disposeSubscriptions();
    }
}
