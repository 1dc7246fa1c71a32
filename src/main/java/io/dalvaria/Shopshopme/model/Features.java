/*
 * Keeps four product attributes as strings: color, gender, size and a miscellaneous value. The
 * fields start with capital letters, and each setter assigns its lowercase parameter to the
 * matching capitalized field.
 */
package io.dalvaria.Shopshopme.model;

public class Features {
	private String Color;

	private String Gender;

	private String Misc;

	private String Size;

	public String getColor() {
		return Color;
	}

	public String getGender() {
		return Gender;
	}

	public String getMisc() {
		return Misc;
	}

	public String getSize() {
		return Size;
	}

	public void setColor(String color) {
		Color = color;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public void setMisc(String misc) {
		Misc = misc;
	}

	public void setSize(String size) {
		Size = size;
	}

}
