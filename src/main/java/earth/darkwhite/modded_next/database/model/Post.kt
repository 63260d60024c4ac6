/*
 * Room row for the entities table: a title, three flags, display strings, and two list columns
 * that DownloadTypeConverter stores as JSON text.
 */
package earth.darkwhite.modded_next.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "entities")
data class Post(
    val title: String,
    @ColumnInfo(name = "is_new") val isNew: Boolean,
    @ColumnInfo(name = "is_mod") val isMod: Boolean,
    @ColumnInfo(name = "is_online") val isOnline: Boolean,
    val date: String,
    val rate: String,
    val hits: String,
    val size: String,
    val category: String,
    val screenshots: List<String>,
    val appDesc: String,
    val thumbnail: String,
    val modDesc: String,
    val links: List<DownloadUrl>
) {
    /**
     * Declared outside the constructor, so it is excluded from equals, hashCode and copy; left at
     * 0, Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var index: Long = 0

    constructor() : this(
        "",
        false,
        true,
        false,
        "01-Jan",
        "4.5",
        "100K",
        "100MB",
        "Game",
        emptyList(),
        "",
        "",
        "",
        emptyList()
    )
}
