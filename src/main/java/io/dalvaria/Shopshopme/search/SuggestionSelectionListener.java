/*
 * Connects the suggestions list to the activity. A selected suggestion's SearchQuery goes to
 * showResults, which opens a fresh results fragment without selectSearch's extra back step.
 */
package io.dalvaria.Shopshopme.search;

final class SuggestionSelectionListener implements SearchSuggestionsFragment.SuggestionListener {

  private final SearchResultActivity activity;

  private SuggestionSelectionListener(SearchResultActivity activity) {
    this.activity = activity;
  }

  public static SearchSuggestionsFragment.SuggestionListener create(SearchResultActivity activity) {
    return new SuggestionSelectionListener(activity);
  }


  @Override
  public void onSuggestionSelected(SearchQuery query) {
    activity.showResults(query);
  }
}
