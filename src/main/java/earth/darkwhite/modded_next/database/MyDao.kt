/*
 * Room queries over the entities table: batch insert, paged title search and exact-title lookup
 * emitted as a Flow.
 */
package earth.darkwhite.modded_next.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import earth.darkwhite.modded_next.database.model.Post
import kotlinx.coroutines.flow.Flow

@Dao
interface MyDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPosts(posts: List<Post>)

    /**
     * The query is wrapped in % wildcards, so an empty query matches every row.
     */
    @Query("SELECT * FROM entities WHERE title LIKE '%' || :query || '%'")
    fun getPosts(query: String): PagingSource<Int, Post>

    @Query("SELECT * FROM entities WHERE title = :query")
    fun getPost(query: String): Flow<Post?>
}
