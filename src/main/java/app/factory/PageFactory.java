package app.factory;

import app.usecase.BaseXVidUseCase;
import app.usecase.FilterM3uCacheUseCase;
import app.usecase.SubmitLinkUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies LinkViewModel from three use cases: link submission, M3U cache filtering, and the one
 * that resolves video links (videoLinkSource).
 */
public final class PageFactory implements Factory<LinkViewModel> {
    public final Provider<SubmitLinkUseCase> submitLinkSource;

    public final Provider<FilterM3uCacheUseCase> filterCacheSource;

    public final Provider<BaseXVidUseCase> videoLinkSource;

    public PageFactory(Provider<SubmitLinkUseCase> submitLinkSource,
            Provider<FilterM3uCacheUseCase> filterCacheSource, Provider<BaseXVidUseCase> videoLinkSource) {
        this.submitLinkSource = submitLinkSource;
        this.filterCacheSource = filterCacheSource;
        this.videoLinkSource = videoLinkSource;
    }

    public static PageFactory create(Provider<SubmitLinkUseCase> submitLinkSource,
            Provider<FilterM3uCacheUseCase> filterCacheSource, Provider<BaseXVidUseCase> videoLinkSource) {
        return new PageFactory(submitLinkSource, filterCacheSource, videoLinkSource);
    }

    /**
     * The parameter order must match the LinkViewModel constructor. Changing one requires changing
     * this signature and get().
     */
    public static LinkViewModel newInstance(SubmitLinkUseCase submitLinkSource,
                                            FilterM3uCacheUseCase filterCacheSource, BaseXVidUseCase videoLinkSource) {
        return new LinkViewModel(submitLinkSource, filterCacheSource, videoLinkSource);
    }

    @Override
    public LinkViewModel get() {
        // Providers are resolved left to right on every call, so each get() yields a new
        // LinkViewModel.
        return newInstance(submitLinkSource.get(), filterCacheSource.get(), videoLinkSource.get());
    }
}
