// Stand-in for the Firebase Realtime Database, which can't be had here: one JSON tree held in
// memory for the process, with value listeners told of each write that changes what they watch.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final JsonObject root = new JsonObject();
    private final List<Watch> watches = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    static String[] segments(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : segments(path)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }

    /** Puts value (null removes) at path, making the parents it lacks. */
    synchronized void write(String path, JsonElement value) {
        String[] keys = segments(path);
        if (keys.length == 0) {
            root.entrySet().clear();
            if (value != null && value.isJsonObject()) {
                value.getAsJsonObject().entrySet().forEach(e -> root.add(e.getKey(), e.getValue()));
            }
            return;
        }
        JsonObject parent = root;
        for (int i = 0; i < keys.length - 1; i++) {
            JsonElement next = parent.get(keys[i]);
            if (next == null || !next.isJsonObject()) {
                if (value == null) return;
                next = new JsonObject();
                parent.add(keys[i], next);
            }
            parent = next.getAsJsonObject();
        }
        if (value == null || value.isJsonNull()) {
            // Parents emptied by a removal stay as empty objects, so a watch on them reads an
            // empty map, not null; Firebase keeps no empty node.
            parent.remove(keys[keys.length - 1]);
        } else {
            parent.add(keys[keys.length - 1], value);
        }
    }

    void watch(String path, ValueEventListener listener) {
        Watch watch = new Watch(path, listener);
        synchronized (this) {
            watches.add(watch);
        }
        // The first value reaches the listener on the caller's thread before addValueEventListener
        // returns, and later writes reach it on the writing thread; Firebase delivers both later
        // on the main thread.
        watch.fire();
    }

    synchronized void unwatch(String path, ValueEventListener listener) {
        watches.removeIf(watch -> watch.listener == listener && Arrays.equals(segments(watch.path), segments(path)));
    }

    /** Tells each listener whose value a write changed, in the order they were added. */
    void changed() {
        List<Watch> all;
        synchronized (this) {
            all = new ArrayList<>(watches);
        }
        for (Watch watch : all) {
            JsonElement now = read(watch.path);
            if (now == null ? watch.last != null : !now.equals(watch.last)) {
                watch.fire();
            }
        }
    }

    private class Watch {
        final String path;
        final ValueEventListener listener;
        JsonElement last;

        Watch(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }

        void fire() {
            JsonElement now = read(path);
            last = now == null ? null : now.deepCopy();
            String[] keys = segments(path);
            listener.onDataChange(new DataSnapshot(keys.length == 0 ? null : keys[keys.length - 1], last));
        }
    }
}
