package io.dalvaria.Shopshopme.model;

/**
 * Country facet entry, kept by Facets under the JSON key country.
 */
public class Country {
	private int count;

	private String display_name;

	private String name;

	public int getCount() {
		return count;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public String getName() {
		return name;
	}
}
