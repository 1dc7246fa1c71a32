/*
 * Holds one query tile's title, raw search query and image URL. It can be duplicated through copy
 * or clone.
 */
package io.dalvaria.Shopshopme.dashboard.sections;

public class MultipleQueriesItem implements Cloneable {
    private String rawQuery;
    private String imageUrl;
    private String title;
    public MultipleQueriesItem(String title, String rawQuery, String imageUrl) {
        this.rawQuery = rawQuery;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    /**
     * Builds a new item with the same three strings. Since strings are immutable, the copy shares
     * no changeable state with the original.
     */
    public MultipleQueriesItem copy() {
        return new MultipleQueriesItem(this.title, this.rawQuery, this.imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy instead of Object.clone, so this never actually throws
        // CloneNotSupportedException.
        return this.copy();
    }

    public String getRawQuery() {
        return rawQuery;
    }
}
