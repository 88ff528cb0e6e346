/*
 * Application-wide Dagger root that combines the app, cache, network and ad modules. It hands out
 * the activity subcomponent builder and exposes the shared ApiRepository and PreferenceStore
 * directly.
 */
package app.di.component

import android.content.Context
import app.data.local.PreferenceStore
import app.data.remote.ApiRepository
import app.di.AdModule
import app.di.AppModule
import app.di.CacheModule
import app.di.NetworkModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, CacheModule::class, NetworkModule::class, AdModule::class])
interface AppComponent {

    fun getComponentBuilder(): ActivityComponent.Builder

    fun getApiRepository(): ApiRepository

    fun getSharePrefs(): PreferenceStore

    @Component.Factory
    interface Factory {
        /**
         * Binds the supplied Context so that providers such as provideCacheRoot and
         * provideApiRepository can request it.
         */
        fun create(@BindsInstance context: Context): AppComponent
    }
}
