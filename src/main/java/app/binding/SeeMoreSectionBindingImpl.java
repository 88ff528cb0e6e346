/*
 * Connects a section layout to the SeeMoreSectionBinding fields. mapBindings places four views
 * with ids in slots 1 to 4 and the root in slot 0, and the constructor casts them in the base
 * class's parameter order. No expressions are bound, so the dirty flag only marks a pending
 * invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvolin.movie.app1.R;
import com.syvolin.movie.app1.libs.view.AppRecyclerView;

public class SeeMoreSectionBindingImpl extends SeeMoreSectionBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots are 1 for the title, 2 for the see-more layout, 3 for the button and 4 for the
        // horizontal list.
        sViewsWithIds.put(R.id.tvTitleHeader, 1);
        sViewsWithIds.put(R.id.layout_see_more, 2);
        sViewsWithIds.put(R.id.btnSeeMore, 3);
        sViewsWithIds.put(R.id.horizontalRecyclerView, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SeeMoreSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SeeMoreSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot numbers: button 3, list 4, layout 2 and title 1
        // match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (AppRecyclerView) bindings[4]
            , (com.balysv.materialripple.MaterialRippleLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit, and requestRebind schedules a pass that just clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no views to update, so resetting the flag is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
