/*
 * Holds one section's title, its see-more button and ripple layout, and its horizontal list, each
 * set once by the subclass constructor; it declares no bindable variables and no inflate method.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.syvolin.movie.app1.libs.view.AppRecyclerView;

public abstract class SeeMoreSectionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView seeMoreButton;
    @NonNull
    public final AppRecyclerView horizontalRecyclerView;
    @NonNull
    public final MaterialRippleLayout seeMoreLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    public SeeMoreSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView seeMoreButton
        , AppRecyclerView horizontalRecyclerView
        , MaterialRippleLayout seeMoreLayout
        , androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seeMoreButton = seeMoreButton;
        this.horizontalRecyclerView = horizontalRecyclerView;
        this.seeMoreLayout = seeMoreLayout;
        this.titleView = titleView;
    }
}
