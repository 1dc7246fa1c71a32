package io.dalvaria.Shopshopme.model;

/**
 * Gender facet entry, handed out by Facets under FILTER_TYPE_GENDER. It carries only the three
 * Filter values.
 */
public class Gender implements Filter {
	private int count;

	private String display_name;

	private String name;

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public String getDisplay_name() {
		return display_name;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
