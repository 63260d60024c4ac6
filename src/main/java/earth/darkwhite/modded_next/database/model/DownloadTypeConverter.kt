/*
 * Converts Post's list columns to and from JSON text with Gson for Room; a parse exception on read
 * is logged and gives an empty list.
 */
package earth.darkwhite.modded_next.database.model

import android.util.Log
import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room does not create this converter itself; an instance has to be passed to the database
 * builder.
 */
@ProvidedTypeConverter
class DownloadTypeConverter {
    @TypeConverter
    fun fromDownloadUrlsToJson(data: List<DownloadUrl>): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    fun fromJsonToDownloadUrls(data: String): List<DownloadUrl> {
        return try {
            Gson().fromJson(data)
        } catch (e: Exception) {
            Log.w("DownloadTypeConverter", "fromJsonToDownloadUrls: fail conversion", e)
            emptyList()
        }
    }

    @TypeConverter
    fun fromStringsToJson(data: List<String>): String {
        return Gson().toJson(data)
    }

    @TypeConverter
    fun fromJsonToStrings(data: String): List<String> {
        return try {
            Gson().fromJson(data)
        } catch (e: Exception) {
            Log.w("DownloadTypeConverter", "fromJsonToStrings: fail conversion", e)
            emptyList()
        }
    }

    /**
     * Reified T lets the anonymous TypeToken capture the full generic type, such as
     * List<DownloadUrl>, which erasure would otherwise lose.
     */
    private inline fun <reified T> Gson.fromJson(json: String): T {
        return this.fromJson(json, object : TypeToken<T>() {}.type)
    }
}
