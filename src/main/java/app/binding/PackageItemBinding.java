/*
 * Declares the views of a package row and three bindable values: the package model, an item click
 * listener and a menu listener. Subclasses implement the three abstract setters. getPackageModel
 * and setPackageModel expose mPackage under a second name, and every getter only reads its field,
 * so it returns null until the matching setter runs.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.PackageModel;
import com.balysv.materialripple.MaterialRippleLayout;
import listener.ItemClickListener;
import listener.ItemMenuListener;

public abstract class PackageItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView moreButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final MaterialRippleLayout rippleLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @Bindable
    public PackageModel mPackage;
    @Bindable
    public ItemClickListener mListener;
    /**
     * This is separate from mListener and is stored through setSelectListener or by direct
     * assignment.
     */
    @Bindable
    public ItemMenuListener mSelectListener;

    public PackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView moreButton
        , androidx.appcompat.widget.AppCompatImageView iconView
        , MaterialRippleLayout rippleLayout
        , RelativeLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreButton = moreButton;
        this.iconView = iconView;
        this.rippleLayout = rippleLayout;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }
    /**
     * The package as a Kotlin property (packageModel); the setter is setPackage.
     */
    @Nullable
    public PackageModel getPackageModel() {
        return mPackage;
    }

    public void setPackageModel(@Nullable PackageModel packageVal) {
        // Delegates to setPackage, so both names run the same implementation.
        setPackage(packageVal);
    }

    @Nullable
    public ItemClickListener getListener() {
        return mListener;
    }

    @Nullable
    public ItemMenuListener getSelectListener() {
        return mSelectListener;
    }

    /**
     * Implementations must store the value into mPackage, because getPackageModel reads that
     * field.
     */
    public abstract void setPackage(@Nullable PackageModel packageVal);

    public abstract void setListener(@Nullable ItemClickListener listener);

    public abstract void setSelectListener(@Nullable ItemMenuListener selectListener);

}
