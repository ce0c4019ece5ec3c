// Stand-in for the Firebase Realtime Database client: a path into the JSON file, with an optional child to order by.
package com.google.firebase.database;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JSON file once per addValueEventListener, walks the path and calls onDataChange once;
 * unlike Firebase, later changes never reach the listener.
 */
public class DatabaseReference {

    public static final List<ValueEventListener> listeners = new ArrayList<>();

    private String path;
    private String orderBy;

    DatabaseReference(String path, String orderBy) {
        this.path = path;
        this.orderBy = orderBy;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name, orderBy);
    }

    public DatabaseReference orderByChild(String name) {
        return new DatabaseReference(path, name);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object value;
        try {
            byte[] data = Files.readAllBytes(Paths.get(System.getProperty("txrd.database", "stubs/database.json")));
            value = new JSONTokener(new String(data, StandardCharsets.UTF_8)).nextValue();
            for (String name : path.split("/")) {
                value = name.isEmpty() ? value : ((JSONObject) value).opt(name);
            }
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError("Can't read the database: " + e));
            return listener;
        }
        listeners.add(listener);
        listener.onDataChange(new DataSnapshot(value, orderBy));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
