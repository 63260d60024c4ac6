// Stand-in for the Firebase Realtime Database client: a node read by Query.get(), its children in
// the database's key order, and getValue mapping its JSON onto a class with Gson.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement

class DataSnapshot internal constructor(private val value: JsonElement) {

    val children: Iterable<DataSnapshot>
        get() = when {
            value.isJsonObject -> value.asJsonObject.entrySet()
                .filterNot { it.value.isJsonNull }
                .sortedWith(compareBy({ it.key.toIntOrNull() == null }, { it.key.toIntOrNull() }, { it.key }))
                .map { DataSnapshot(it.value) }
            value.isJsonArray -> value.asJsonArray.filterNot { it.isJsonNull }.map { DataSnapshot(it) }
            else -> emptyList()
        }

    val childrenCount: Long
        get() = children.count().toLong()

    fun <T> getValue(valueType: Class<T>): T? = Gson().fromJson(value, valueType)
}
