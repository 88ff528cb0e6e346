package app.factory;

import app.usecase.BaseXVidUseCase;
import app.usecase.FilterM3uCacheUseCase;
import app.usecase.SubmitLinkUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies PageViewModel from three use cases: link submission, M3U cache filtering, and the one
 * held in eventSource.
 */
public final class PageFactory implements Factory<PageViewModel> {
    public final Provider<SubmitLinkUseCase> contextSource;

    public final Provider<FilterM3uCacheUseCase> stateSource;

    public final Provider<BaseXVidUseCase> eventSource;

    public PageFactory(Provider<SubmitLinkUseCase> contextSource,
            Provider<FilterM3uCacheUseCase> stateSource, Provider<BaseXVidUseCase> eventSource) {
        this.contextSource = contextSource;
        this.stateSource = stateSource;
        this.eventSource = eventSource;
    }

    public static PageFactory create(Provider<SubmitLinkUseCase> contextSource,
            Provider<FilterM3uCacheUseCase> stateSource, Provider<BaseXVidUseCase> eventSource) {
        return new PageFactory(contextSource, stateSource, eventSource);
    }

    /**
     * The parameter order must match the PageViewModel constructor. Changing one requires changing
     * this signature and get().
     */
    public static PageViewModel newInstance(SubmitLinkUseCase contextSource,
                                            FilterM3uCacheUseCase stateSource, BaseXVidUseCase eventSource) {
        return new PageViewModel(contextSource, stateSource, eventSource);
    }

    @Override
    public PageViewModel get() {
        // Providers are resolved left to right on every call, so each get() yields a new
        // PageViewModel.
        return newInstance(contextSource.get(), stateSource.get(), eventSource.get());
    }
}
