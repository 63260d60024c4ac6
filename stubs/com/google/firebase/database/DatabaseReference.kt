// Stand-in for the Firebase Realtime Database client: the reference to one node (see Query).
package com.google.firebase.database

class DatabaseReference internal constructor(databaseUrl: String, path: String) :
    Query(databaseUrl, path)
