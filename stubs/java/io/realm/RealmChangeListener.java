/*
 * Stand-in for Realm Java 0.90 (io.realm; not served, and its native library can't load on a JVM):
 * RealmChangeListener, told when the results it listens to were loaded or changed by a commit.
 */
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T element);
}
