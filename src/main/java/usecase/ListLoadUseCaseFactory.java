package usecase;

import app.usecase.*;

import javax.inject.Provider;

import app.network.HostResolver;

import dagger.internal.Factory;

/**
 * R is bounded by HostResolver, so only resolver types can be supplied as the value.
 */
public final class ListLoadUseCaseFactory<T, R extends HostResolver> implements Factory<ListLoadUseCase<T, R>> {
  /**
   * The providers are queried on every get(), so each call builds a new use case.
   */
  public final Provider<R> valueProvider;

  public final Provider<CachedListUseCase<T>> sourceProvider;

  public ListLoadUseCaseFactory(Provider<R> valueProvider, Provider<CachedListUseCase<T>> sourceProvider) {
    this.valueProvider = valueProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ListLoadUseCase<T, R> get() {
    // The value is fetched before the source, matching the ListLoadUseCase constructor order.
    return newInstance(valueProvider.get(), sourceProvider.get());
  }

  public static <T, R extends HostResolver> ListLoadUseCaseFactory<T, R> create(Provider<R> valueProvider,
      Provider<CachedListUseCase<T>> sourceProvider) {
    // This only wraps the providers; nothing is fetched until get().
    return new ListLoadUseCaseFactory<T, R>(valueProvider, sourceProvider);
  }

  /**
   * T and R are inferred from the arguments, so the source's element type fixes the use case's T.
   */
  public static <T, R extends HostResolver> ListLoadUseCase<T, R> newInstance(R value,
      CachedListUseCase<T> source) {
    return new ListLoadUseCase<T, R>(value, source);
  }
}
