package io.dalvaria.Shopshopme.api.storage;

import io.realm.RealmObject;

/**
 * Public getters and setters delegate to the single-letter accessors below: e is email, f first
 * name, g last name, h photo.
 */
public class UserEntity extends RealmObject {

    private String firstName;
    private String lastName;
    private String photo;
    private String email;

    public String getFirstName() {
        return f();
    }

    public void setFirstName(String firstName) {
        f(firstName);
    }

    public String getLastName() {
        return g();
    }

    public void setLastName(String lastName) {
        g(lastName);
    }

    public String getPhoto() {
        return h();
    }

    public void setPhoto(String photo) {
        h(photo);
    }

    public String getEmail() {
        return e();
    }

    public void setEmail(String email) {
        e(email);
    }

    /**
     * Fields are touched only through these accessors; keep the letter-to-field pairing intact
     * when adding properties.
     */
    public String e() {
        return email;
    }

    public void e(String email) {
        this.email = email;
    }

    public String f() {
        return firstName;
    }

    public void f(String firstName) {
        this.firstName = firstName;
    }

    public String g() {
        return lastName;
    }

    public void g(String lastName) {
        this.lastName = lastName;
    }

    public String h() {
        return photo;
    }

    public void h(String photo) {
        this.photo = photo;
    }
}
