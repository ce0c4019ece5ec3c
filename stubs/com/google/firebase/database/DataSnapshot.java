// Stand-in for the Firebase Realtime Database client's DataSnapshot: a JSON value read into fields of the same names.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Walks a parsed JSON value: getChildren splits it into child snapshots, and getValue maps it onto
 * a class by its declared field names.
 */
public class DataSnapshot {

    private Object value;
    private String orderBy;

    DataSnapshot(Object value, String orderBy) {
        this.value = value;
        this.orderBy = orderBy;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                children.add(new DataSnapshot(((JSONObject) value).opt(keys.next()), null));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(new DataSnapshot(((JSONArray) value).opt(i), null));
            }
        }
        if (orderBy != null) {
            Collections.sort(children, new Comparator<DataSnapshot>() {
                @Override
                public int compare(DataSnapshot a, DataSnapshot b) {
                    // Compares values as text, so numbers sort like strings (10 before 9), whereas
                    // Firebase sorts numbers numerically.
                    return String.valueOf(a.childValue(orderBy)).compareTo(String.valueOf(b.childValue(orderBy)));
                }
            });
        }
        return children;
    }

    private Object childValue(String name) {
        return value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
    }

    public <T> T getValue(Class<T> type) {
        try {
            return type.cast(convert(value, type, type));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Firebase throws DatabaseException on a failed conversion, not IllegalStateException.
            throw new IllegalStateException("Can't read " + value + " as " + type.getSimpleName(), e);
        }
    }

    private static Object convert(Object json, Class<?> type, Type genericType) throws ReflectiveOperationException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return json.toString();
        }
        if (type == int.class) {
            return ((Number) json).intValue();
        }
        if (List.class.isAssignableFrom(type)) {
            Type itemType = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (DataSnapshot child : new DataSnapshot(json, null).getChildren()) {
                list.add(convert(child.value, (Class<?>) itemType, itemType));
            }
            return list;
        }
        Object object = type.getDeclaredConstructor().newInstance();
        for (Field field : type.getDeclaredFields()) {
            Object fieldValue = convert(((JSONObject) json).opt(field.getName()), field.getType(), field.getGenericType());
            if (fieldValue != null) {
                field.setAccessible(true);
                field.set(object, fieldValue);
            }
        }
        return object;
    }
}
