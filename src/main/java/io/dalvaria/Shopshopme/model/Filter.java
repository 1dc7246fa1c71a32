/*
 * Common contract for filter options: a name, a shown label and a count.
 */
package io.dalvaria.Shopshopme.model;

public interface Filter {
	public String getName();
	public String getDisplay_name();
	public int getCount();
}
