/*
 * Holds one image URL string, null until setUrl stores one.
 */
package io.dalvaria.Shopshopme.model;

/**
 * Image of a brand or category.
 */
public class Image_url {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
