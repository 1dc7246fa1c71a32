/*
 * Top-level category filter option that owns a list of its subcategories. It adds a copy operation
 * and equality by name to the three Filter values.
 */
package io.dalvaria.Shopshopme.model;

import java.util.ArrayList;

public class Categories_0 implements Filter, Cloneable {
	private ArrayList<Categories_1> categories_1;
	private int count;
	private String display_name;
	private String name;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Copies name, display_name and count, then gives the copy its own list through
		// ArrayList.clone: adding to or removing from the copy's list leaves this list alone, but
		// the Categories_1 elements are shared, and a null list stays null.
		Categories_0 copy = new Categories_0();
		copy.name = this.name;
		copy.display_name = this.display_name;
		copy.categories_1 = this.categories_1 == null ? null : (ArrayList<Categories_1>) this.categories_1.clone();
		copy.count = this.count;
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		// Equality rests on name alone, so two entries with the same name are equal whatever their
		// counts or subcategories; the stub parent made by Categories_1.setParentCategory
		// therefore equals the full entry with that name.
		return (o instanceof Categories_0)
				&& ((Categories_0) o).getName().equals(name);
	}

	public ArrayList<Categories_1> getCategories_1() {
		return categories_1;
	}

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

	public void setCategories_1(ArrayList<Categories_1> categories_1) {
		this.categories_1 = categories_1;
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
