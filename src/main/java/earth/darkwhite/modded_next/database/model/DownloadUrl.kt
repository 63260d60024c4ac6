/*
 * Name and URL pair stored as JSON in a Post's links column.
 */
package earth.darkwhite.modded_next.database.model

data class DownloadUrl(
    val name: String,
    val url: String
) {
    constructor() : this("", "")
}
