/*
 * Provides app-wide singletons through Hilt: a Room database built from a bundled asset file, its
 * DAO, a Firebase Realtime Database reference, and a HomeRepo built from both. Dagger resolves the
 * order itself, building the database before the DAO, and the DAO and reference before the
 * repository.
 */
package earth.darkwhite.modded_next.di

import android.content.Context
import androidx.room.Room
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import earth.darkwhite.modded_next.database.MyDao
import earth.darkwhite.modded_next.database.MyDatabase
import earth.darkwhite.modded_next.database.model.DownloadTypeConverter
import earth.darkwhite.modded_next.repository.HomeRepo
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): MyDatabase {
        // The database file is named after the app's package name. Room copies the bundled asset
        // only when no database file exists yet, and the converter instance is registered here
        // rather than built by Room.
        return Room.databaseBuilder(
            context,
            MyDatabase::class.java,
            context.packageName
        ).createFromAsset(
            "data/androeed_next_db.db"
        ).addTypeConverter(DownloadTypeConverter()).build()
    }

    @Provides
    @Singleton
    fun provideDao(database: MyDatabase): MyDao {
        return database.getDatabaseMyDao()
    }

    /**
     * The DAO and Query here are the singletons from this module, so every HomeRepo user shares
     * one database and one remote reference.
     */
    @Provides
    @Singleton
    fun provideHomeRepo(
        dataSource: MyDao,
        firebase: Query
    ) = HomeRepo(dataSource, firebase)

    @Provides
    @Singleton
    fun provideQueryPosts(): Query {
        // A DatabaseReference is a Query, so binding it as Query lets HomeRepo call get() on this
        // child node.
        return FirebaseDatabase
            .getInstance("https://your-project-id-default-rtdb.europe-west1.firebasedatabase.app/")
            .getReference("androeed_next_v1")
    }

}
