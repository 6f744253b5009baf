// Stand-in for the Firebase Realtime Database DatabaseError (not the real library). The in-memory
// stand-in database has no permissions or network, so it never cancels a listener with one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
