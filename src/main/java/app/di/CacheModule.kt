/*
 * Dagger module that supplies app-wide singletons for on-disk caching. It chains context.cacheDir
 * into CacheRoot, then CacheDataModel, then CacheRepository, and adds a Storage built from the
 * context.
 */
package app.di

import android.content.Context
import app.data.cache.CacheDataModel
import app.data.cache.CacheRepository
import app.data.cache.CacheRoot
import app.data.local.Storage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CacheModule {

    @Provides
    @Singleton
    fun provideCacheRoot(context: Context): CacheRoot {
        // Rooted in the app's cache directory, which Android may clear when storage runs low.
        return CacheRoot(context.cacheDir)
    }

    @Provides
    @Singleton
    fun provideCacheDataModel(rootDirectory: CacheRoot): CacheDataModel {
        return CacheDataModel(rootDirectory)
    }

    @Provides
    @Singleton
    fun provideCacheRepository(cacheDataModel: CacheDataModel): CacheRepository {
        return CacheRepository(cacheDataModel)
    }

    @Provides
    @Singleton
    fun provideStorage(context: Context): Storage {
        return Storage(context)
    }
}
