// Stand-in for the Firebase Realtime Database's snapshot (see FirebaseDatabase): a copy of one
// node. getValue() gives String, Boolean, Long, Double, Map or List; getValue(Class) maps the node
// onto the class with Gson.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean hasChildren() {
        return value != null && value.isJsonObject() && value.getAsJsonObject().size() > 0;
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    /**
     * Gson turns a List into a JSON array, and this snapshot does not walk into arrays. So child
     * of an index, hasChildren and getChildren find nothing there, while Firebase stores a list as
     * a node keyed 0, 1, 2 and reads it back as children.
     */
    public DataSnapshot child(String path) {
        JsonElement node = value;
        String[] keys = FirebaseDatabase.segments(path);
        for (String k : keys) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(k) : null;
        }
        return new DataSnapshot(keys[keys.length - 1], node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (hasChildren()) {
            for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    public Object getValue() {
        return plain(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : DatabaseReference.GSON.fromJson(value, valueType);
    }

    private static Object plain(JsonElement node) {
        if (node == null || node.isJsonNull()) return null;
        if (node.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : node.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (node.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            node.getAsJsonArray().forEach(item -> list.add(plain(item)));
            return list;
        }
        JsonPrimitive primitive = node.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        BigDecimal number = primitive.getAsBigDecimal();
        return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValue() : (Object) number.doubleValue();
    }
}
