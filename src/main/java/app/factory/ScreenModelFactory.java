package app.factory;

import app.usecase.CheckBundleExistsUseCase;
import app.usecase.FindBundleIdUseCase;
import app.usecase.GetM3uItemsUseCase;
import app.usecase.GetPackageUseCase;
import app.usecase.SaveBundleUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies AddPackageViewModel from five use-case providers. Nothing is resolved until get() is
 * called, and every call yields a fresh view model.
 */
public final class ScreenModelFactory implements Factory<AddPackageViewModel> {
    public final Provider<CheckBundleExistsUseCase> listSource;

    public final Provider<GetPackageUseCase> dataSource;

    public final Provider<GetM3uItemsUseCase> cacheSource;

    public final Provider<SaveBundleUseCase> metaSource;

    public final Provider<FindBundleIdUseCase> configSource;

    public ScreenModelFactory(Provider<CheckBundleExistsUseCase> listSource,
            Provider<GetPackageUseCase> dataSource, Provider<GetM3uItemsUseCase> cacheSource,
            Provider<SaveBundleUseCase> metaSource, Provider<FindBundleIdUseCase> configSource) {
        this.listSource = listSource;
        this.dataSource = dataSource;
        this.cacheSource = cacheSource;
        this.metaSource = metaSource;
        this.configSource = configSource;
    }

    /**
     * Keeps the constructor's parameter order exactly. Callers pass providers positionally, so
     * swapping two arguments of compatible types would wire the wrong use case.
     */
    public static ScreenModelFactory create(Provider<CheckBundleExistsUseCase> listSource,
            Provider<GetPackageUseCase> dataSource, Provider<GetM3uItemsUseCase> cacheSource,
            Provider<SaveBundleUseCase> metaSource, Provider<FindBundleIdUseCase> configSource) {
        return new ScreenModelFactory(listSource, dataSource, cacheSource, metaSource, configSource);
    }

    /**
     * The five arguments go straight to AddPackageViewModel in the same order. If that constructor
     * changes, this signature and get() must change with it.
     */
    public static AddPackageViewModel newInstance(CheckBundleExistsUseCase listSource,
            GetPackageUseCase dataSource, GetM3uItemsUseCase cacheSource, SaveBundleUseCase metaSource,
            FindBundleIdUseCase configSource) {
        return new AddPackageViewModel(listSource, dataSource, cacheSource, metaSource, configSource);
    }

    @Override
    public AddPackageViewModel get() {
        // Each provider is asked once per call. Whether that returns a shared or new instance
        // depends on the provider's binding, not on this factory.
        return newInstance(listSource.get(), dataSource.get(), cacheSource.get(), metaSource.get(), configSource.get());
    }
}
