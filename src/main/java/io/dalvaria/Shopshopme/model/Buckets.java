/*
 * Holds one aggregation bucket: a key, a document count kept as a String, and a single
 * Categories_1 entry. Brand keeps a list of these, and each member only gets or sets its own
 * field.
 */
package io.dalvaria.Shopshopme.model;

public class Buckets {
	private Categories_1 categories_1;

	private String doc_count;

	private String key;

	public Categories_1 getCategories_1() {
		return categories_1;
	}

	public String getDoc_count() {
		return doc_count;
	}

	public String getKey() {
		return key;
	}

	public void setCategories_1(Categories_1 categories_1) {
		this.categories_1 = categories_1;
	}

	public void setDoc_count(String doc_count) {
		this.doc_count = doc_count;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
