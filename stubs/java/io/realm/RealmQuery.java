/*
 * Stand-in for Realm Java 0.90 (io.realm; not served, and its native library can't load on a JVM):
 * RealmQuery, the objects of one class whose fields equal the given values.
 */
package io.realm;

import android.os.Handler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> type;
    private final Map<Field, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
            try {
                final Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                conditions.put(field, value);
                return this;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + type.getSimpleName());
    }

    /**
     * The results are run once here and run again after later commits only while they have change
     * listeners, unlike Realm, whose results from findAll follow every commit on a looper thread.
     */
    public RealmResults<E> findAll() {
        final RealmResults<E> results = new RealmResults<>(realm, this);
        results.load();
        return results;
    }

    /** The results are loaded on the calling thread's looper, and their listeners then told. */
    public RealmResults<E> findAllAsync() {
        final RealmResults<E> results = new RealmResults<>(realm, this);
        new Handler().post(() -> {
            results.load();
            results.notifyListeners();
        });
        return results;
    }

    public E findFirst() {
        final List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> run() {
        final List<E> found = new ArrayList<>();
        for (RealmObject object : realm.table(type)) {
            if (matches(object)) {
                found.add(type.cast(object));
            }
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        try {
            for (Map.Entry<Field, Object> condition : conditions.entrySet()) {
                if (!Objects.equals(condition.getKey().get(object), condition.getValue())) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
