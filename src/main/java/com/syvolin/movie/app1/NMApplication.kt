package com.syvolin.movie.app1

import android.app.Application
import androidx.work.Configuration
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent

/** Builds the app's object graph once, with the application context; WorkManager starts on demand with its defaults. */
class NMApplication : Application(), Configuration.Provider {
    private lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Calling getAppComponent before this runs throws, because appComponent is lateinit.
        appComponent = DaggerAppComponent.factory().create(this)
    }

    fun getAppComponent(): AppComponent = appComponent

    /**
     * Each call builds a new default configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
