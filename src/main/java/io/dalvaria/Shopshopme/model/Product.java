/*
 * Carries one product listing, covering identity, naming, prices, images, categories, availability
 * flags and shop data, as a mutable bean that can also travel between Android components as a
 * Parcelable. Most members are plain getters and setters; flags and codes are kept as strings, and
 * only the two prices are doubles. Identity is the _id field alone: equals and hashCode use
 * nothing else, so two instances with the same _id count as one in sets and maps. writeToParcel
 * and the Parcel constructor must list fields in the same order, and CREATOR lets Android rebuild
 * instances from a Parcel.
 */
package io.dalvaria.Shopshopme.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

public class Product implements Parcelable {
    private String call_to_action;
    private ArrayList<String> avaliable_in;
    private String brand;
    private String cb_percentage;
    private String categories_0;
    private String categories_1;
    private String description;
    /**
     * Prices are primitive doubles, so an unset price reads as 0.0 rather than null.
     */
    private double effective_price;
    private String is_on_sale;
    private String gender;
    private ArrayList<String> images;
    private String language;
    private double list_price;
    private String name;
    private String country;
    private String price_currency;
    private ArrayList<String> scraped_categories;
    private String scraped_at;
    private String source;
    private String url;
    /**
     * Sole key for equals and hashCode.
     */
    private String _id;
    private Items_ids items_ids;
    private Resized_images resized_images;
    private String is_international;
    private String availability;
    private String model;
    private String item_condition;
    private String cb_enabled;
    private String part_number;
    private ArrayList<String> categories;

    /**
     * Leaves every reference field null and both prices 0.0, for code that fills the bean through
     * setters.
     */
    public Product() {
    }

    /**
     * Builds a minimal product for display from five values; everything else stays null or 0.0.
     * The price must be non-null because it is unboxed to double when passed to
     * setEffective_price.
     */
    public Product(String id, String name, Double price, String imageUrl,
                   String source) {
        set_id(id);
        setName(name);
        setEffective_price(price);
        // Collections.singletonList is fixed-size, so it is copied into an ArrayList to give a
        // one-element list that can still grow; imageUrl "a" gives ["a"].
        ArrayList<String> images = new ArrayList<String>(
                Collections.singletonList(imageUrl));
        setImages(images);
        setSource(source);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them. Parcel values carry no
     * names, so moving or dropping a line on either side shifts every later field into the wrong
     * slot; swapping the two readDouble calls, for example, would swap effective_price and
     * list_price.
     */
    public Product(Parcel input) {
        _id = input.readString();
        model = input.readString();
        cb_percentage = input.readString();
        cb_enabled = input.readString();
        price_currency = input.readString();
        part_number = input.readString();
        // createStringArrayList mirrors writeStringList, and a null list written on the other side
        // comes back as null.
        this.scraped_categories = input.createStringArrayList();
        this.avaliable_in = input.createStringArrayList();
        this.is_international = input.readString();
        this.description = input.readString();
        this.name = input.readString();
        this.availability = input.readString();
        this.scraped_at = input.readString();
        this.item_condition = input.readString();
        this.url = input.readString();
        this.is_on_sale = input.readString();
        this.country = input.readString();
        // The two prices sit as raw doubles between the strings, so readDouble must meet them at
        // the same position writeDouble used.
        this.effective_price = input.readDouble();
        this.list_price = input.readDouble();
        this.source = input.readString();
        this.categories_1 = input.readString();
        this.brand = input.readString();
        this.images = input.createStringArrayList();
        this.categories = input.createStringArrayList();
        this.categories_0 = input.readString();
        this.language = input.readString();
        this.gender = input.readString();
        this.call_to_action = input.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two products are equal when they have the same runtime class and the same _id; name,
        // prices and every other field are ignored.
        return o.getClass().equals(getClass())
                && get_id().equals(((Product) o).get_id());
    }

    @Override
    public int hashCode() {
        // Hashes only _id to stay consistent with equals; a null _id gives 0.
        return get_id() == null ? 0 : get_id().hashCode();
    }

    public String getAvailability() {
        return availability;
    }

    public ArrayList<String> getAvaliable_in() {
        return avaliable_in;
    }

    public String getBrand() {
        return brand;
    }

    public String getCall_to_action() {
        return call_to_action;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public String getCategories_0() {
        return categories_0;
    }

    public String getCategories_1() {
        return categories_1;
    }

    public String getCb_enabled() {
        return cb_enabled;
    }

    public String getCb_percentage() {
        return cb_percentage;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public double getEffective_price() {
        return effective_price;
    }

    public String getGender() {
        return gender;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getIs_international() {
        return is_international;
    }

    public String getIs_on_sale() {
        return is_on_sale;
    }

    public String getItem_condition() {
        return item_condition;
    }

    public Items_ids getItems_ids() {
        return items_ids;
    }

    public String getLanguage() {
        return language;
    }

    public double getList_price() {
        return list_price;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getPart_number() {
        return part_number;
    }

    public String getPrice_currency() {
        return price_currency;
    }

    public Resized_images getResized_images() {
        return resized_images;
    }

    public String getScraped_at() {
        return scraped_at;
    }

    public ArrayList<String> getScraped_categories() {
        return scraped_categories;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String get_id() {
        return _id;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setAvaliable_in(ArrayList<String> avaliable_in) {
        this.avaliable_in = avaliable_in;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCall_to_action(String call_to_action) {
        this.call_to_action = call_to_action;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setCategories_0(String categories_0) {
        this.categories_0 = categories_0;
    }

    public void setCategories_1(String categories_1) {
        this.categories_1 = categories_1;
    }

    public void setCb_enabled(String cb_enabled) {
        this.cb_enabled = cb_enabled;
    }

    public void setCb_percentage(String cb_percentage) {
        this.cb_percentage = cb_percentage;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEffective_price(double effective_price) {
        this.effective_price = effective_price;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIs_international(String is_international) {
        this.is_international = is_international;
    }

    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public void setItem_condition(String item_condition) {
        this.item_condition = item_condition;
    }

    public void setItems_ids(Items_ids items_ids) {
        this.items_ids = items_ids;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setList_price(double list_price) {
        this.list_price = list_price;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPart_number(String part_number) {
        this.part_number = part_number;
    }

    public void setPrice_currency(String price_currency) {
        this.price_currency = price_currency;
    }

    public void setResized_images(Resized_images resized_images) {
        this.resized_images = resized_images;
    }

    public void setScraped_at(String scraped_at) {
        this.scraped_at = scraped_at;
    }

    public void setScraped_categories(ArrayList<String> scraped_categories) {
        this.scraped_categories = scraped_categories;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Changing _id changes equality and hash, so do not call this on an instance already held in a
     * HashSet or used as a HashMap key.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; a field added on one side must
     * go to the same position on the other. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(model);
        dest.writeString(cb_percentage);
        dest.writeString(cb_enabled);
        dest.writeString(price_currency);
        dest.writeString(part_number);
        // Lists go through writeStringList so the reader can restore them with
        // createStringArrayList.
        dest.writeStringList(this.scraped_categories);
        dest.writeStringList(this.avaliable_in);
        dest.writeString(this.is_international);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.availability);
        dest.writeString(this.scraped_at);
        dest.writeString(this.item_condition);
        dest.writeString(this.url);
        dest.writeString(this.is_on_sale);
        dest.writeString(this.country);
        dest.writeDouble(this.effective_price);
        dest.writeDouble(this.list_price);
        dest.writeString(this.source);
        dest.writeString(this.categories_1);
        dest.writeString(this.brand);
        dest.writeStringList(this.images);
        dest.writeStringList(this.categories);
        dest.writeString(this.categories_0);
        dest.writeString(this.language);
        dest.writeString(this.gender);
        dest.writeString(this.call_to_action);
    }

    /**
     * Android looks this field up by the name CREATOR to unmarshal products; createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an array of the requested size
     * with null slots.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
