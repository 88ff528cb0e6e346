/*
 * Gives typed access to a single term-info text view, which the subclass constructor sets once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TermInfoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView termInfoView;

    public TermInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView termInfoView
    ) {
        // Passes the binding component, the root and the observed-field count straight to the base
        // class.
        super(_bindingComponent, _root, _localFieldCount);
        this.termInfoView = termInfoView;
    }
}
