/*
 * Holds a user's first name, last name, photo and email as one Realm row. UserSaveTransaction
 * writes these rows, and RealmStore's user getters read whichever row findFirst returns.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.realm.RealmObject;

/**
 * Public getters and setters delegate to the realmGet$ and realmSet$ accessors below.
 */
public class UserEntity extends RealmObject {

    /**
     * No primary key is declared, so each saveUser call adds a new row instead of replacing the
     * earlier one.
     */
    private String firstName;
    private String lastName;
    /**
     * The photo is kept as a string, and RealmStore.getUserPhotoUri parses it into a Uri.
     */
    private String photo;
    private String email;

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public String getPhoto() {
        return realmGet$photo();
    }

    public void setPhoto(String photo) {
        realmSet$photo(photo);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    /**
     * Fields are touched only through these accessors.
     */
    public String realmGet$email() {
        return email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public String realmGet$firstName() {
        return firstName;
    }

    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    public String realmGet$lastName() {
        return lastName;
    }

    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public String realmGet$photo() {
        return photo;
    }

    public void realmSet$photo(String photo) {
        this.photo = photo;
    }
}
