/*
 * Holds a collection's fields read-only. There are no setters, and every getter returns the field
 * as stored, which is null when it was never filled.
 */
package io.dalvaria.Shopshopme.model;

import java.util.ArrayList;

/**
 * A named set of products. name identifies it on the server, query is a URL-style query string
 * (for example query=shoes&brands[]=Nike) and image is the URL of its picture.
 */
public class Collection {
	private String description;

	private String display_name;

	private String image;

	private String name;

	private ArrayList<Product> products;

	private String query;

	public String getDescription() {
		return description;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	/**
	 * The list itself is returned, not a copy, so changes made through it change this collection.
	 */
	public ArrayList<Product> getProducts() {
		return products;
	}

	public String getQuery() {
		return query;
	}
}
