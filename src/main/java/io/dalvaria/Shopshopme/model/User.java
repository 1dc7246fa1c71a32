/*
 * Holds a user's profile fields and contact list. Each field is mapped to a snake_case JSON key
 * through Gson's @SerializedName. All values are set in the constructor. Afterwards only contacts
 * and provider can be replaced, because the other setters are private.
 */
package io.dalvaria.Shopshopme.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User {

    @SerializedName(value = "email")
    private String email;

    @SerializedName(value = "first_name")
    private String firstName;

    @SerializedName(value = "last_name")
    private String lastName;

    @SerializedName(value = "photo")
    private String photo;

    @SerializedName(value = "provider")
    private String provider;


    /**
     * Starts as an empty list, but the constructor replaces it with the passed list reference,
     * null included, so callers can't count on it being non-null.
     */
    @SerializedName(value = "contacts")
    private List<String> contacts = new ArrayList<>();

    /**
     * The parameter order (first name, last name, email, photo, contacts, provider) differs from
     * the field order, so check argument positions when calling.
     */
    public User(String firstName, String lastName, String email, String photo, List<String> contacts, String provider) {
        this.setFirstName(firstName);
        this.setLastName(lastName);
        this.setEmail(email);
        this.setPhoto(photo);
        this.setContacts(contacts);
        this.setProvider(provider);
    }


    private void setEmail(String email) {
        this.email = email;
    }

    private void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private void setLastName(String lastName) {
        this.lastName = lastName;
    }

    private void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getProvider() {
        return provider;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
