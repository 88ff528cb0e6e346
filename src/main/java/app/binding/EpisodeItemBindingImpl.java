/*
 * Fills an episode row. setEpisode and setListener store their value, set a dirty bit and ask for
 * a rebind; executeBindings then copies the episode's name and date into two text views and
 * attaches the click listener. The bits are 0x1 for the episode, 0x2 for the listener and 0x4 for
 * a full invalidation. A tap goes through mCallback1 to _internalCallbackOnClick, which reads the
 * current episode and listener at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.data.model.NMEpisodeModel;
import com.balysv.materialripple.MaterialRippleLayout;
import com.syvolin.movie.app1.R;
import callback.BindingClickListener;
import listener.ItemClickListener;

public class EpisodeItemBindingImpl extends EpisodeItemBinding implements BindingClickListener.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the indicator is found purely by id; the other views in the row are located by
        // their tags.
        sViewsWithIds.put(R.id.imgIndicator, 4);
    }
    // views
    @NonNull
    public final MaterialRippleLayout rippleLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public EpisodeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the ripple root, 1 the item layout, 2 the name, 3 the date
        // and 4 the indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public EpisodeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.itemLayout.setTag(null);
        this.rippleLayout = (MaterialRippleLayout) bindings[0];
        this.rippleLayout.setTag(null);
        this.dateView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes both masks in executeBindings, so the texts and the click
                // listener are all set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 3 match the ones the setters send to notifyPropertyChanged; any other id
        // returns false.
        if (1 == variableId) {
            setEpisode((NMEpisodeModel) variable);
        }
        else if (3 == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEpisode(@Nullable NMEpisodeModel Episode) {
        this.mEpisode = Episode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // executeBindings tests no mask that includes 0x2, so a new listener triggers a pass
            // that changes no view, and clicks pick the listener up directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together under the lock, so a setter running at the
            // same time leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String episodeStrDate = null;
        java.lang.String episodeName = null;
        NMEpisodeModel episode = mEpisode;

        // 0x5 covers the episode bit or a full invalidation. For example, after setEpisode alone
        // the flags are 0x1, so the texts update but the click listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null episode leaves both strings null, so null is passed to both text views.
                if (episode != null) {
                    // read episode.name
                    episodeName = episode.getName();
                    // read episode.strDate
                    episodeStrDate = episode.getStrDate();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on a full invalidation, since mCallback1 never changes.
            this.itemLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, episodeStrDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, episodeName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // episode
        NMEpisodeModel episode = mEpisode;
        // listener
        ItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener, a tap does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Passes the episode held at tap time, which may be null.
            listener.onItemClick(episode);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
