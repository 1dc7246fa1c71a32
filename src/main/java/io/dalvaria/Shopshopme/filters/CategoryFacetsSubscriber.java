package io.dalvaria.Shopshopme.filters;

import io.dalvaria.Shopshopme.search.SearchResult;

import rx.functions.Action1;

/**
 * Casts each search result to SearchResult and hands it to emitCategoryFacets; used for type-2
 * reloads.
 */
final class CategoryFacetsSubscriber implements Action1 {
    private final FilterManager manager;

    private CategoryFacetsSubscriber(FilterManager manager) {
        this.manager = manager;
    }

    public static Action1 create(FilterManager manager) {
        return new CategoryFacetsSubscriber(manager);
    }

    @Override
    public void call(Object result) {
        manager.emitCategoryFacets((SearchResult) result);
    }
}
