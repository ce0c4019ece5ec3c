// Stand-in for the Firebase Realtime Database client. The database is the JSON file named by the
// system property txrd.database (stubs/database.json by default), read anew by each listener.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("", null);
    }
}
