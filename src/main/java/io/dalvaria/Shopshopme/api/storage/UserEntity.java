package io.dalvaria.Shopshopme.api.storage;

import io.realm.RealmObject;
import io.realm.ac;

/**
 * Public getters and setters delegate to the single-letter overrides below: e is email, f first
 * name, g last name, h photo.
 */
public class UserEntity extends RealmObject implements ac {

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
     * Fields are touched only through these overrides; keep the letter-to-field pairing intact
     * when adding properties.
     */
    @Override
    public String e() {
        return email;
    }

    @Override
    public void e(String email) {
        this.email = email;
    }

    @Override
    public String f() {
        return firstName;
    }

    @Override
    public void f(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String g() {
        return lastName;
    }

    @Override
    public void g(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String h() {
        return photo;
    }

    @Override
    public void h(String photo) {
        this.photo = photo;
    }
}
