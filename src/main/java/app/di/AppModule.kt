/*
 * Fills Dagger's multibound map from ViewModel class to provider. Each @Binds @IntoMap method adds
 * one entry, keyed by the class in its ViewModelKey and backed by the injectable constructor of
 * its parameter type. Dagger never calls these abstract methods, so their names carry no meaning
 * at run time.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.factory.AddPackageViewModel
import app.factory.CategoryPageViewModel
import app.factory.CategoryViewModel
import app.factory.EpisodePageViewModel
import app.factory.FavoriteVideoPageViewModel
import app.factory.FavoriteViewModel
import app.factory.HomePageViewModel
import app.factory.InitCacheViewModel
import app.factory.LinkViewModel
import app.factory.PackagePageViewModel
import app.factory.PackageViewModel
import app.factory.RelatedVideoPageViewModel
import app.factory.SeasonPageViewModel
import app.factory.SeriesPageViewModel
import app.factory.VideoPageViewModel
import dagger.Binds
import dagger.MapKey
import dagger.Module
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/**
 * Map key annotation: the KClass it holds becomes the Class key of the entry, so a lookup by a
 * view model's class finds the binding annotated with that class. Two bindings with the same key
 * fail the Dagger build.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@MapKey
annotation class ViewModelKey(val value: KClass<out ViewModel>)

/** The view models ViewModelFactory creates, by class. */
@Module
abstract class AppModule {
    /**
     * Key and parameter type must name the same class, or a caller asking for one class would be
     * handed an instance of another.
     */
    @Binds @IntoMap @ViewModelKey(InitCacheViewModel::class)
    abstract fun initCache(viewModel: InitCacheViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(LinkViewModel::class)
    abstract fun main(viewModel: LinkViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(VideoPageViewModel::class)
    abstract fun videoPage(viewModel: VideoPageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(RelatedVideoPageViewModel::class)
    abstract fun relatedVideoPage(viewModel: RelatedVideoPageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(CategoryViewModel::class)
    abstract fun category(viewModel: CategoryViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(FavoriteVideoPageViewModel::class)
    abstract fun favoriteVideoPage(viewModel: FavoriteVideoPageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(CategoryPageViewModel::class)
    abstract fun categoryPage(viewModel: CategoryPageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(SeriesPageViewModel::class)
    abstract fun seriesPage(viewModel: SeriesPageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(SeasonPageViewModel::class)
    abstract fun seasonPage(viewModel: SeasonPageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(EpisodePageViewModel::class)
    abstract fun episodePage(viewModel: EpisodePageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(PackagePageViewModel::class)
    abstract fun packagePage(viewModel: PackagePageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(PackageViewModel::class)
    abstract fun packageList(viewModel: PackageViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(FavoriteViewModel::class)
    abstract fun favorite(viewModel: FavoriteViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(AddPackageViewModel::class)
    abstract fun addPackage(viewModel: AddPackageViewModel): ViewModel

    /**
     * Adding a view model needs one more method in this form; without it, a request for that class
     * finds no entry in the map.
     */
    @Binds @IntoMap @ViewModelKey(HomePageViewModel::class)
    abstract fun homePage(viewModel: HomePageViewModel): ViewModel
}
