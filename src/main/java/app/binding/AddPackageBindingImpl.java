/*
 * Connects the add-package layout to its views and to the included action bar binding. The static
 * tables tell mapBindings which of five slots each view lands in, and the constructor casts those
 * slots into the inherited fields. In mDirtyFlags, 0x1 marks a change reported by the action bar
 * and 0x2 marks a full invalidation. executeBindings clears the flags and runs the action bar's
 * pending work, because this layout binds no values of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvolin.movie.app1.R;

public class AddPackageBindingImpl extends AddPackageBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the action bar included from item_action_bar_with_back,
        // and slots 2 to 4 are the views listed below.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_action_bar_with_back"},
            new int[] {1},
            new int[] {R.layout.item_action_bar_with_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edUri, 2);
        sViewsWithIds.put(R.id.edName, 3);
        sViewsWithIds.put(R.id.btn_add_package, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public AddPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public AddPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the action bar binding, which onFieldChange sees as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (ItemActionBarWithBackBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the action bar a child of this binding, so its pending work runs when this binding
        // executes.
        setContainedBinding(this.actionBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them, then invalidates the action bar too, so
                // both redo all their work on the next pass.
                mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts as pending here.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((ItemActionBarWithBackBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 marks a change of the whole included binding
    public final boolean onChangeActionBar(ItemActionBarWithBackBinding ActionBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the caller that this binding must rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, so a change that arrives while the action bar runs sets
            // a bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
