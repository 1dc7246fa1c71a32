/*
 * Holds one picture URL string, null until setUrl stores one.
 */
package io.dalvaria.Shopshopme.model.networkModel.dashboard;

/**
 * Picture of a dashboard entry.
 */
public class Image {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
