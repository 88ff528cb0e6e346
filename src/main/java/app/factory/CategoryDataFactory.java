/*
 * Builds CategoryPageViewModel instances for Dagger. The constructor or create() stores one
 * provider of the category list use case. Each get() then pulls a use case from that provider and
 * hands it to newInstance, which calls the view model constructor.
 */
package app.factory;

import app.data.remote.ApiRepository;
import app.usecase.ListLoadUseCase;
import com.app.data.model.NMCategoryModel;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CategoryDataFactory implements Factory<CategoryPageViewModel> {
    /**
     * This provider is read only inside get(), so it is resolved once for each view model built.
     */
    public final Provider<ListLoadUseCase<NMCategoryModel, ApiRepository>> categorySource;

    public CategoryDataFactory(Provider<ListLoadUseCase<NMCategoryModel, ApiRepository>> categorySource) {
        this.categorySource = categorySource;
    }

    public static CategoryDataFactory create(
            Provider<ListLoadUseCase<NMCategoryModel, ApiRepository>> categorySource) {
        return new CategoryDataFactory(categorySource);
    }

    public static CategoryPageViewModel newInstance(
            ListLoadUseCase<NMCategoryModel, ApiRepository> categorySource) {
        return new CategoryPageViewModel(categorySource);
    }

    @Override
    public CategoryPageViewModel get() {
        return newInstance(categorySource.get());
    }
}
