/*
 * Pairs an internal identifier with a SKU number, both as strings; Product holds one instance, and
 * the class only gets and sets the two values.
 */
package io.dalvaria.Shopshopme.model;

public class Items_ids {
	private String internal_id;

	private String sku_number;

	public String getInternal_id() {
		return internal_id;
	}

	public String getSku_number() {
		return sku_number;
	}

	public void setInternal_id(String internal_id) {
		this.internal_id = internal_id;
	}

	public void setSku_number(String sku_number) {
		this.sku_number = sku_number;
	}
}
