/*
 * Stand-in for Realm Java 0.90 (io.realm; not served, and its native library can't load on a JVM):
 * RealmResults, the objects a query found. Results with change listeners are run again after each
 * commit and their listeners told.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows = new ArrayList<>();
    private boolean loaded;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        return get(0);
    }

    public void deleteAllFromRealm() {
        for (E object : rows) {
            object.deleteFromRealm();
        }
        rows.clear();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No thread is checked here, unlike Realm, which refuses a listener added on a thread without
     * a looper by throwing IllegalStateException.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
        realm.observed.add(this);
    }

    public void removeChangeListeners() {
        listeners.clear();
        realm.observed.remove(this);
    }

    void load() {
        rows = query.run();
        loaded = true;
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
