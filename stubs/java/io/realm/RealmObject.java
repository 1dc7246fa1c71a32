/*
 * Stand-in for Realm Java 0.90 (io.realm; not served, and its native library can't load on a JVM):
 * RealmObject, the base of the stored entities. The entities' own fields are what gets stored;
 * the store an object belongs to is kept here, outside the stored fields.
 */
package io.realm;

public abstract class RealmObject {

    transient Realm realm;

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object is not stored in a Realm");
        }
        realm.delete(this);
    }
}
