package app.factory;

import app.usecase.BaseXVidUseCase;
import app.usecase.FilterM3uCacheUseCase;
import app.usecase.SubmitLinkUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies LinkViewModel from three use cases: link submission, M3U cache filtering, and the one
 * held in eventSource.
 */
public final class PageFactory implements Factory<LinkViewModel> {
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
     * The parameter order must match the LinkViewModel constructor. Changing one requires changing
     * this signature and get().
     */
    public static LinkViewModel newInstance(SubmitLinkUseCase contextSource,
                                            FilterM3uCacheUseCase stateSource, BaseXVidUseCase eventSource) {
        return new LinkViewModel(contextSource, stateSource, eventSource);
    }

    @Override
    public LinkViewModel get() {
        // Providers are resolved left to right on every call, so each get() yields a new
        // LinkViewModel.
        return newInstance(contextSource.get(), stateSource.get(), eventSource.get());
    }
}
