/*
 * Dashboard section that pairs a title with a list of query items and a position. The constructor
 * sets all three, the getters only read them, and the list is kept by reference.
 */
package io.dalvaria.Shopshopme.dashboard.sections;

import java.util.ArrayList;

public class TitledQueriesSection implements Section {

    private String title;
    private ArrayList<MultipleQueriesItem>queries;
    private Integer position;

    public TitledQueriesSection(String title, ArrayList<MultipleQueriesItem> queries, int position) {
        this.title = title;
        this.queries = queries;
        this.position = position;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<MultipleQueriesItem> getQueries() {
        return queries;
    }
}
