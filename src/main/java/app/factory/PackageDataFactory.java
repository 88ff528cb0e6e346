package app.factory;

import app.analytics.Analytics;
import app.usecase.DeleteBundleUseCase;
import app.usecase.ListLoadUseCase;
import app.usecase.SaveM3uUseCase;
import com.app.data.model.PackageModel;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies PackagePageViewModel. Unlike the video factories, its page source is typed over
 * PackageModel and Analytics rather than ApiRepository.
 */
public final class PackageDataFactory implements Factory<PackagePageViewModel> {
    public final Provider<DeleteBundleUseCase> userSource;

    public final Provider<SaveM3uUseCase> localeSource;

    public final Provider<ListLoadUseCase<PackageModel, Analytics>> packageSource;

    /**
     * Stores the providers only. Nothing is resolved until get(), so construction never triggers
     * the dependencies.
     */
    public PackageDataFactory(Provider<DeleteBundleUseCase> userSource,
            Provider<SaveM3uUseCase> localeSource,
            Provider<ListLoadUseCase<PackageModel, Analytics>> packageSource) {
        this.userSource = userSource;
        this.localeSource = localeSource;
        this.packageSource = packageSource;
    }

    public static PackageDataFactory create(Provider<DeleteBundleUseCase> userSource,
            Provider<SaveM3uUseCase> localeSource,
            Provider<ListLoadUseCase<PackageModel, Analytics>> packageSource) {
        return new PackageDataFactory(userSource, localeSource, packageSource);
    }

    /**
     * The order is delete use case, save use case, then page source, exactly as
     * PackagePageViewModel expects. The two use cases differ in type, so a swap fails to compile,
     * but their order must still track the constructor.
     */
    public static PackagePageViewModel newInstance(DeleteBundleUseCase userSource,
            SaveM3uUseCase localeSource, ListLoadUseCase<PackageModel, Analytics> packageSource) {
        return new PackagePageViewModel(userSource, localeSource, packageSource);
    }

    @Override
    public PackagePageViewModel get() {
        // Each provider is resolved once per call, left to right.
        return newInstance(userSource.get(), localeSource.get(), packageSource.get());
    }
}
