/*
 * Holds the medium-size image URL string exactly as received, without decoding it.
 */
package io.dalvaria.Shopshopme.model;

/**
 * Resized copies of a product image; the URL may arrive URL-encoded.
 */
public class Resized_images {
	private String medium;

	public String getMedium() {
		return medium;
	}

	public void setMedium(String medium) {
		this.medium = medium;
	}
}
