package com.syvolin.movie.app1

import android.app.Application
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent

/** Builds the app's object graph once, with the application context. */
class NMApplication : Application() {
    private lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.factory().create(this)
    }

    fun getAppComponent(): AppComponent = appComponent
}
