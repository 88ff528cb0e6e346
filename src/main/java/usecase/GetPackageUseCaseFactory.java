/*
 * Supplies GetPackageUseCase objects built around a PackageRemoteSource. The constructor and
 * create() only keep the provider; each get() call fetches a source from it and builds a new use
 * case through newInstance.
 */
package usecase;

import app.usecase.*;

import javax.inject.Provider;

import dagger.internal.Factory;

import packageremote.PackageRemoteSource;

public final class GetPackageUseCaseFactory implements Factory<GetPackageUseCase> {
  public final Provider<PackageRemoteSource> packageRemoteSourceProvider;

  public GetPackageUseCaseFactory(Provider<PackageRemoteSource> packageRemoteSourceProvider) {
    this.packageRemoteSourceProvider = packageRemoteSourceProvider;
  }

  @Override
  public GetPackageUseCase get() {
    return newInstance(packageRemoteSourceProvider.get());
  }

  public static GetPackageUseCaseFactory create(Provider<PackageRemoteSource> packageRemoteSourceProvider) {
    return new GetPackageUseCaseFactory(packageRemoteSourceProvider);
  }

  public static GetPackageUseCase newInstance(PackageRemoteSource packageRemoteSource) {
    return new GetPackageUseCase(packageRemoteSource);
  }
}
