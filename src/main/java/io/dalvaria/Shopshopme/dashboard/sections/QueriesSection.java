/*
 * Dashboard section for a list of query items and its position.
 */
package io.dalvaria.Shopshopme.dashboard.sections;

import java.util.ArrayList;

public class QueriesSection implements Section {
    /**
     * This empty list is always replaced by the constructor's argument, even when that argument is
     * null.
     */
    private ArrayList<MultipleQueriesItem> queries = new ArrayList<>();
    private Integer position;
    public QueriesSection(ArrayList<MultipleQueriesItem>queries, int position) {
        this.queries = queries;
        this.position = position;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    public ArrayList<MultipleQueriesItem> getQueries() {
        return queries;
    }
}
