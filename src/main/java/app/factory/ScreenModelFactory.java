/*
 * Builds AddPackageViewModel from five use cases: CheckBundleExistsUseCase, GetPackageUseCase,
 * GetM3uItemsUseCase, SaveBundleUseCase and FindBundleIdUseCase. The constructor and create() only
 * keep the five providers. Nothing is resolved until get(), which fetches one instance from each
 * provider and passes them to newInstance. newInstance calls the view model constructor with the
 * same five arguments in the same order.
 */
package app.factory;

import app.usecase.CheckBundleExistsUseCase;
import app.usecase.FindBundleIdUseCase;
import app.usecase.GetM3uItemsUseCase;
import app.usecase.GetPackageUseCase;
import app.usecase.SaveBundleUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScreenModelFactory implements Factory<AddPackageViewModel> {
    public final Provider<CheckBundleExistsUseCase> checkBundleSource;

    public final Provider<GetPackageUseCase> packageSource;

    public final Provider<GetM3uItemsUseCase> m3uItemsSource;

    public final Provider<SaveBundleUseCase> saveBundleSource;

    public final Provider<FindBundleIdUseCase> findBundleSource;

    public ScreenModelFactory(Provider<CheckBundleExistsUseCase> checkBundleSource,
            Provider<GetPackageUseCase> packageSource, Provider<GetM3uItemsUseCase> m3uItemsSource,
            Provider<SaveBundleUseCase> saveBundleSource, Provider<FindBundleIdUseCase> findBundleSource) {
        this.checkBundleSource = checkBundleSource;
        this.packageSource = packageSource;
        this.m3uItemsSource = m3uItemsSource;
        this.saveBundleSource = saveBundleSource;
        this.findBundleSource = findBundleSource;
    }

    public static ScreenModelFactory create(Provider<CheckBundleExistsUseCase> checkBundleSource,
            Provider<GetPackageUseCase> packageSource, Provider<GetM3uItemsUseCase> m3uItemsSource,
            Provider<SaveBundleUseCase> saveBundleSource, Provider<FindBundleIdUseCase> findBundleSource) {
        return new ScreenModelFactory(checkBundleSource, packageSource, m3uItemsSource, saveBundleSource,
                findBundleSource);
    }

    /**
     * Parameter order matches both this factory's constructor and AddPackageViewModel's
     * constructor. Every type is distinct, so a reordering by mistake is caught at compile time.
     */
    public static AddPackageViewModel newInstance(CheckBundleExistsUseCase checkBundleSource,
            GetPackageUseCase packageSource, GetM3uItemsUseCase m3uItemsSource, SaveBundleUseCase saveBundleSource,
            FindBundleIdUseCase findBundleSource) {
        return new AddPackageViewModel(checkBundleSource, packageSource, m3uItemsSource, saveBundleSource,
                findBundleSource);
    }

    @Override
    public AddPackageViewModel get() {
        // Providers are queried in declaration order, checkBundleSource first and findBundleSource
        // last, once per call.
        return newInstance(checkBundleSource.get(), packageSource.get(), m3uItemsSource.get(), saveBundleSource.get(),
                findBundleSource.get());
    }
}
