/*
 * Describes one search request in one of two forms, chosen by create. The keyword form carries
 * query text, searchType and subCategory. The parameter form carries a map of parsed parameters
 * and leaves those three at null, 0 and null. Both forms carry page, sort, facets and the nullable
 * useFacets flag, and no field is reassigned after construction.
 */
package io.dalvaria.Shopshopme.search;

import io.dalvaria.Shopshopme.model.Facets;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SearchQuery implements Serializable {

    private String query;
    private int page;
    private String sort;
    /**
     * Facets are not Serializable, so a query restored from saved state comes back without them.
     */
    private transient Facets facets;
    /**
     * Null means no choice was given; the activity's own callers always pass false.
     */
    private Boolean useFacets = null;
    private int searchType;
    private String subCategory;
    private Map<String, List<String>> params;

    private SearchQuery() {
    }

    /**
     * Keeps a clone of the given Facets rather than the caller's instance. If clone throws, the
     * trace is printed and facets stays null.
     */
    private SearchQuery(String query, int page, String sort, Facets facets, Boolean useFacets, int searchType, String subCategory) {
        this.query = query;
        this.page = page;
        this.sort = sort;
        try {
            if (facets != null) {
                this.facets = facets.clone();
            } else {
                this.facets = null;
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        this.useFacets = useFacets;
        this.searchType = searchType;
        this.subCategory = subCategory;

    }

    /**
     * Stores params and facets as given, without cloning.
     */
    private SearchQuery(Map<String, List<String>> params, int page, String sort, Facets facets, Boolean useFacets) {
        this.params = params;
        this.facets = facets;
        this.page = page;
        this.sort = sort;
        this.useFacets = useFacets;
    }

    /**
     * Both forms restart at page 0, so a new facet set starts from the first page.
     */
    public static SearchQuery withFacets(SearchQuery query, Facets facets) {
        if (query.params != null) {
            return new SearchQuery(query.params, 0, query.sort, facets, query.useFacets);
        } else {
            return new SearchQuery(query.getQuery(), 0, query.sort, facets, query.useFacets, query.searchType, query.subCategory);
        }
    }

    /**
     * A non-null params map selects the parameter form, and query, searchType and subCategory are
     * then ignored. For example, create(null, 0, null, null, false, 0, null, map) builds a
     * parameter query on page 0.
     */
    public static SearchQuery create(String query, int page, String sort, Facets facets, Boolean useFacets, int searchType, String subCategory, Map<String, List<String>> params) {
        if (params != null) {
            return new SearchQuery(params, page, sort, facets, useFacets);
        } else {
            return new SearchQuery(query, page, sort, facets, useFacets, searchType, subCategory);
        }

    }

    public String getQuery() {
        return query;
    }

    public int getPage() {
        return page;
    }

    public String getSort() {
        return sort;
    }

    public Facets getFacets() {
        return facets;
    }

    public Boolean getUseFacets() {
        return useFacets;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public Map<String, List<String>> getParams() {
        return params;
    }

}
