/*
 * Produces PackagePageViewModel from three providers: DeleteBundleUseCase, SaveM3uUseCase and a
 * package list use case whose second type argument is Analytics rather than the ApiRepository used
 * by the other list factories. get() resolves all three and passes them through newInstance, which
 * forwards them unchanged to the view model constructor.
 */
package app.factory;

import app.analytics.Analytics;
import app.usecase.DeleteBundleUseCase;
import app.usecase.ListLoadUseCase;
import app.usecase.SaveM3uUseCase;
import com.app.data.model.PackageModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PackageDataFactory implements Factory<PackagePageViewModel> {
    public final Provider<DeleteBundleUseCase> deleteSource;

    public final Provider<SaveM3uUseCase> saveM3uSource;

    public final Provider<ListLoadUseCase<PackageModel, Analytics>> packageSource;

    public PackageDataFactory(Provider<DeleteBundleUseCase> deleteSource,
            Provider<SaveM3uUseCase> saveM3uSource,
            Provider<ListLoadUseCase<PackageModel, Analytics>> packageSource) {
        this.deleteSource = deleteSource;
        this.saveM3uSource = saveM3uSource;
        this.packageSource = packageSource;
    }

    public static PackageDataFactory create(Provider<DeleteBundleUseCase> deleteSource,
            Provider<SaveM3uUseCase> saveM3uSource,
            Provider<ListLoadUseCase<PackageModel, Analytics>> packageSource) {
        return new PackageDataFactory(deleteSource, saveM3uSource, packageSource);
    }

    /**
     * Argument order mirrors the view model constructor. All three parameter types differ, so a
     * mismatch fails to compile rather than mixing up use cases.
     */
    public static PackagePageViewModel newInstance(DeleteBundleUseCase deleteSource,
            SaveM3uUseCase saveM3uSource, ListLoadUseCase<PackageModel, Analytics> packageSource) {
        return new PackagePageViewModel(deleteSource, saveM3uSource, packageSource);
    }

    @Override
    public PackagePageViewModel get() {
        return newInstance(deleteSource.get(), saveM3uSource.get(), packageSource.get());
    }
}
