/*
 * Holds one category record with display fields, flags kept as strings, timestamps, an image,
 * search terms and a list of child Category objects, so categories can nest to any depth. Unlike
 * Brand it does not implement Filter, although it carries the same name, display_name and count
 * values. Members are plain getters and setters with no validation, plus a toString for logging.
 */
package io.dalvaria.Shopshopme.model;

import java.util.ArrayList;

public class Category {
	/**
	 * Child categories of this same type, forming a tree; null until setCategories is called.
	 */
	private ArrayList<Category> categories;

	/**
	 * Kept apart from id; nothing in this type relates the two values.
	 */
	private String category_id;

	/**
	 * Primitive int, so an unset count reads as 0 rather than null.
	 */
	private int count;

	private String country_id;

	private String created_at;

	private String display_name;

	private String id;

	private Image_url image_url;

	/**
	 * Promotion and trending flags are stored as text, not booleans, so compare them as strings.
	 */
	private String is_promoted;

	private String is_trending;

	private String name;

	private String position;

	private String slug;

	/**
	 * The array is stored and returned by reference, so changes through getTerms or the array
	 * passed to setTerms show in both places.
	 */
	private String[] terms;

	private String top;

	private String top_position;

	private String updated_at;

	private String url;

	/**
	 * Returns the live child list, not a copy; edits through it change this category.
	 */
	public ArrayList<Category> getCategories() {
		return categories;
	}

	public String getCategory_id() {
		return category_id;
	}

	public int getCount() {
		return count;
	}

	public String getCountry_id() {
		return country_id;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public String getId() {
		return id;
	}

	public Image_url getImage_url() {
		return image_url;
	}

	public String getIs_promoted() {
		return is_promoted;
	}

	public String getIs_trending() {
		return is_trending;
	}

	public String getName() {
		return name;
	}

	public String getPosition() {
		return position;
	}

	public String getSlug() {
		return slug;
	}

	public String[] getTerms() {
		return terms;
	}

	public String getTop() {
		return top;
	}

	public String getTop_position() {
		return top_position;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public String getUrl() {
		return url;
	}

	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage_url(Image_url image_url) {
		this.image_url = image_url;
	}

	public void setIs_promoted(String is_promoted) {
		this.is_promoted = is_promoted;
	}

	public void setIs_trending(String is_trending) {
		this.is_trending = is_trending;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public void setTerms(String[] terms) {
		this.terms = terms;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public void setTop_position(String top_position) {
		this.top_position = top_position;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Prints most scalar fields under a fixed label; categories, count and name are left out.
	 */
	@Override
	public String toString() {
		return "ClassPojo [position = " + position + ", is_promoted = "
				+ is_promoted + ", country_id = " + country_id + ", terms = "
				+ terms + ", category_id = " + category_id + ", url = " + url
				+ ", top_position = " + top_position + ", id = " + id
				+ ", display_name = " + display_name + ", is_trending = "
				+ is_trending + ", updated_at = " + updated_at
				+ ", image_url = " + image_url + ", created_at = " + created_at
				+ ", slug = " + slug + ", top = " + top + "]";
	}
}
