/*
 * Gives typed access to the views of the add-package screen, including the nested binding of its
 * action bar, and creates itself by inflating the fragment_add_package layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvolin.movie.app1.R;

public abstract class AddPackageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout btnAddPackage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText uriInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameInput;
    @NonNull
    public final ItemActionBarWithBackBinding actionBar;

    public AddPackageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnAddPackage
        , androidx.appcompat.widget.AppCompatEditText uriInput
        , androidx.appcompat.widget.AppCompatEditText nameInput
        , ItemActionBarWithBackBinding actionBar
    ) {
        // The base class records the binding component, the root view and how many observed local
        // fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddPackage = btnAddPackage;
        this.uriInput = uriInput;
        this.nameInput = nameInput;
        this.actionBar = actionBar;
    }
    @NonNull
    public static AddPackageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the application-wide default binding component, which is null unless one has been
        // set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AddPackageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attach set to false, the root comes back unattached, and its
        // layout_ attributes are not applied until the caller adds it to a container.
        return androidx.databinding.ViewDataBinding.<AddPackageBinding>inflateInternal(inflater, R.layout.fragment_add_package, null, false, bindingComponent);
    }
}
