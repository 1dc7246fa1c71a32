/*
 * Holds a minimum and a maximum price that can be read, replaced and copied.
 */
package io.dalvaria.Shopshopme.model;

/**
 * Price range. Both bounds are kept as the number strings the server sends, so callers parse them.
 */
public class Price implements Cloneable {
	private String max;

	private String min;

	/**
	 * super.clone copies both fields; String is immutable, so the copy's setters never affect the
	 * original.
	 */
	@Override
	public Price clone() throws CloneNotSupportedException {
		return (Price) super.clone();
	}

	public String getMax() {
		return max;
	}

	public String getMin() {
		return min;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public void setMin(String min) {
		this.min = min;
	}
}
