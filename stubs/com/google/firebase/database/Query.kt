// Stand-in for the Firebase Realtime Database client. get() reads the node with an HTTP GET of
// <database url>/<path>.json, the Realtime Database REST protocol, off the main thread. The setting
// FIREBASE_DATABASE_EMULATOR_HOST=host:port (system property or environment variable) points it at
// http://host:port/<path>.json instead.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

open class Query internal constructor(private val databaseUrl: String, private val path: String) {

    /**
     * Completes with the node's snapshot, or fails with a DatabaseException: the server's `error`
     * text for an error status, the I/O failure's message when the server can't be reached.
     */
    fun get(): Task<DataSnapshot> {
        val source = TaskCompletionSource<DataSnapshot>()
        // There is no local cache: an unreachable server fails the task, whereas the SDK's get()
        // may answer from cached data.
        executor.execute {
            try {
                source.setResult(read())
            } catch (e: DatabaseException) {
                source.setException(e)
            } catch (e: Exception) {
                source.setException(DatabaseException(e.message ?: e.toString(), e))
            }
        }
        return source.task
    }

    private fun read(): DataSnapshot {
        val host = System.getProperty(EMULATOR_HOST) ?: System.getenv(EMULATOR_HOST)
        val base = if (host.isNullOrEmpty()) databaseUrl.trimEnd('/') else "http://$host"
        // Sends no auth token, unlike the SDK, which reads as the signed-in Firebase Auth user.
        val connection = URL("$base/${path.trim('/')}.json").openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MILLIS
        connection.readTimeout = TIMEOUT_MILLIS
        try {
            val status = connection.responseCode
            if (status == HttpURLConnection.HTTP_OK) {
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                return DataSnapshot(JsonParser.parseString(body))
            }
            val body = connection.errorStream?.bufferedReader()?.use { it.readText() }.orEmpty()
            val error = runCatching {
                JsonParser.parseString(body).asJsonObject.get("error").asString
            }.getOrNull()
            throw DatabaseException(error ?: "HTTP $status ${connection.responseMessage}")
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val EMULATOR_HOST = "FIREBASE_DATABASE_EMULATOR_HOST"
        const val TIMEOUT_MILLIS = 15_000
        val executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "firebase-database").apply { isDaemon = true }
        }
    }
}
