// Stand-in for the Firebase Realtime Database's reference (see FirebaseDatabase): a path in the
// in-memory tree. Values are turned into JSON with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.Map;

public class DatabaseReference {

    static final Gson GSON = new Gson();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public void setValue(Object value) {
        database.write(path, value == null ? null : GSON.toJsonTree(value));
        database.changed();
    }

    /** Each key is a path under this reference; all of them land as one write. */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            database.write(path + "/" + entry.getKey(), entry.getValue() == null ? null : GSON.toJsonTree(entry.getValue()));
        }
        database.changed();
    }

    /** Called at once with the current value, then after each write that changes it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(path, listener);
        return listener;
    }

    /** Tells listener of no more changes here. */
    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(path, listener);
    }
}
