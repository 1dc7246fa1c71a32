/*
 * Holds one Price that callers read and replace through the getter and setter.
 */
package io.dalvaria.Shopshopme.model;

/**
 * Statistics over a search result; only the price range is kept.
 */
public class Facets_stats {
	private Price price;

	public Price getPrice() {
		return price;
	}

	public void setPrice(Price price) {
		this.price = price;
	}
}
