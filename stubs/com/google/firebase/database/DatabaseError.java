// Stand-in for the Firebase Realtime Database client's DatabaseError.
package com.google.firebase.database;

public class DatabaseError {

    private String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
