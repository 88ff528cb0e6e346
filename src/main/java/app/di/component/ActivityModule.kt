package app.di.component

import dagger.Module

/** The activity itself is bound by ActivityComponent.Builder; nothing else is activity-scoped. */
@Module
class ActivityModule
