/*
 * Activity-scoped subcomponent that injects BaseActivity, SplashActivity and MainActivity. It is
 * created through its Builder, obtained from AppComponent.getComponentBuilder.
 */
package app.di.component

import androidx.appcompat.app.AppCompatActivity
import app.ui.base.BaseActivity
import com.syvolin.movie.app1.ui.main.MainActivity
import com.syvolin.movie.app1.ui.splash.SplashActivity
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ActivityModule::class])
interface ActivityComponent {

    fun inject(activity: BaseActivity)
    fun inject(activity: SplashActivity)
    fun inject(activity: MainActivity)

    @Subcomponent.Builder
    interface Builder {
        fun build(): ActivityComponent
        // The activity must be bound before build; it then becomes injectable as AppCompatActivity
        // within ActivityModule's graph.
        @BindsInstance
        fun activity(activity: AppCompatActivity): Builder
    }
}
