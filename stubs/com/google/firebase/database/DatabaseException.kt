// Stand-in for the Firebase Realtime Database client: a failed read, with the server's error text.
package com.google.firebase.database

class DatabaseException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
