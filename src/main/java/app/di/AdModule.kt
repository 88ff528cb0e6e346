package app.di

import dagger.Module

/** The ad providers are built by AdProvider.createAd, so the graph gives them nothing. */
@Module
class AdModule
