/*
 * Subcategory filter option carrying a count, a name, a shown label and a link back to its parent
 * category.
 */
package io.dalvaria.Shopshopme.model;

public class Categories_1 implements Filter {
	private int count;
	private String display_name;
	private String name;
	private Categories_0 parentCategory;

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

	public Categories_0 getParentCategory() {
		return parentCategory;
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

	/**
	 * Takes only a name and builds a new Categories_0 holding just that name, with count 0 and
	 * other fields null; it does not look up an existing parent object.
	 */
	public void setParentCategory(String name) {
		Categories_0 parent = new Categories_0();
		parent.setName(name);
		this.parentCategory = parent;
	}
}
