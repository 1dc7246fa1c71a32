/*
 * Stand-in for Realm Java 0.90 (io.realm; not served, and its native library can't load on a JVM):
 * an object store of the app's RealmObject entities, held in memory and written after each
 * transaction, as JSON of each object's own fields (by Gson), to the configuration's file in the
 * app's files directory, so that it survives a restart. Transactions, the async forms included,
 * run synchronously on the calling thread; a failed one is rolled back to what the file holds.
 * Change listeners of results are told after each commit.
 */
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm {

    private static final Map<String, Realm> instances = new HashMap<>();
    private static final Gson gson = new Gson();

    private final RealmConfiguration configuration;
    /** Stored objects by class name. */
    private final Map<String, List<RealmObject>> tables = new LinkedHashMap<>();
    final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<>());
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * One instance per file, shared by every thread and never closed; the library gives each
     * thread its own instance and counts opens against close().
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        final String path = configuration.file.getAbsolutePath();
        Realm realm = instances.get(path);
        if (realm == null) {
            realm = new Realm(configuration);
            realm.load();
            instances.put(path, realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            return attach(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /** An object already in this store is returned as it is; any other is stored as a copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object.realm == this) {
            return object;
        }
        return attach((E) gson.fromJson(gson.toJsonTree(object), object.getClass()));
    }

    public void executeTransaction(Transaction transaction) {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Rolls back by rebuilding every object from the file, so objects fetched before the
            // transaction are no longer the stored ones; the library's rollback keeps them valid.
            load();
            throw e;
        } finally {
            inTransaction = false;
        }
        save();
        for (RealmResults<?> results : new ArrayList<>(observed)) {
            results.load();
            results.notifyListeners();
        }
    }

    public void executeTransaction(Transaction transaction, Transaction.Callback callback) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            onError.onError(e);
            return;
        }
        onSuccess.onSuccess();
    }

    List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz.getName(), name -> new ArrayList<>());
    }

    void delete(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
        object.realm = null;
    }

    private <E extends RealmObject> E attach(E object) {
        // The caller gets the stored object itself, not a proxy, so changes outside a transaction
        // aren't refused as the library refuses them; the next commit writes them.
        object.realm = this;
        table(object.getClass()).add(object);
        return object;
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    private void load() {
        tables.clear();
        if (!configuration.file.exists()) {
            return;
        }
        try {
            final JsonObject root = new JsonParser().parse(
                    new String(Files.readAllBytes(configuration.file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            if (root.get("schemaVersion").getAsLong() != configuration.schemaVersion) {
                if (configuration.deleteRealmIfMigrationNeeded) {
                    // Tables stay empty but the old file remains until the next commit overwrites
                    // it; the library deletes it at once.
                    return;
                }
                // The library throws RealmMigrationNeededException here, not
                // IllegalStateException.
                throw new IllegalStateException("Migration is needed for " + configuration.file);
            }
            for (Map.Entry<String, JsonElement> table : root.getAsJsonObject("tables").entrySet()) {
                final Class<?> clazz = Class.forName(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    attach((RealmObject) gson.fromJson(row, clazz));
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + configuration.file, e);
        }
    }

    private void save() {
        final JsonObject tablesJson = new JsonObject();
        for (Map.Entry<String, List<RealmObject>> table : tables.entrySet()) {
            final JsonArray rows = new JsonArray();
            for (RealmObject object : table.getValue()) {
                rows.add(gson.toJsonTree(object));
            }
            tablesJson.add(table.getKey(), rows);
        }
        final JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", configuration.schemaVersion);
        root.add("tables", tablesJson);
        try {
            Files.write(configuration.file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + configuration.file, e);
        }
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }

        class Callback {
            public void onSuccess() {
            }

            public void onError(Exception e) {
            }
        }
    }
}
