// Stand-in for the Firebase Realtime Database client, which the registry here doesn't serve: only
// the members the app calls. It reads a node over the Realtime Database REST protocol (see Query).
package com.google.firebase.database

class FirebaseDatabase private constructor(private val url: String) {

    fun getReference(path: String): DatabaseReference = DatabaseReference(url, path)

    companion object {
        @JvmStatic
        fun getInstance(url: String): FirebaseDatabase = FirebaseDatabase(url)
    }
}
