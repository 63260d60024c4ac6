/*
 * Room database over the Post entity at schema version 2, storing list columns as JSON text via
 * DownloadTypeConverter and exposing MyDao.
 */
package earth.darkwhite.modded_next.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import earth.darkwhite.modded_next.database.model.DownloadTypeConverter
import earth.darkwhite.modded_next.database.model.Post

@Database(entities = [Post::class], version = 2, exportSchema = false)
@TypeConverters(DownloadTypeConverter::class)
abstract class MyDatabase : RoomDatabase() {
    abstract fun getDatabaseMyDao(): MyDao
}
