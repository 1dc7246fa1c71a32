/*
 * Copies a User model's names, email and photo into a new UserEntity. RealmStore.saveUser runs it
 * off the calling thread.
 */
package io.dalvaria.Shopshopme.api.storage;

import io.dalvaria.Shopshopme.model.User;
import io.realm.Realm;

final class UserSaveTransaction implements Realm.Transaction {

    private final User user;

    private UserSaveTransaction(User user) {
        this.user = user;
    }

    public static Realm.Transaction create(User user) {
        return new UserSaveTransaction(user);
    }

    @Override
    public void execute(Realm realm) {
        // createObject adds a managed row straight away, so the setters below write directly into
        // the database.
        final UserEntity entity = realm.createObject(UserEntity.class);
        entity.setFirstName(user.getFirstName());
        entity.setLastName(user.getLastName());
        entity.setEmail(user.getEmail());
        entity.setPhoto(user.getPhoto());

        realm.copyToRealm(entity);
    }
}
