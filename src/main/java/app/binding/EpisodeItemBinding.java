/*
 * Declares the row views of an episode item and two bindable values, an episode model and a click
 * listener. Subclasses implement the setters, which must store into mEpisode and mListener because
 * the getters only read those fields. Both getters return null until a setter has run.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.NMEpisodeModel;
import listener.ItemClickListener;

public abstract class EpisodeItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView indicatorView;
    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    /**
     * The field is public, but assigning it directly skips the rebind that setEpisode schedules in
     * the implementation.
     */
    @Bindable
    public NMEpisodeModel mEpisode;
    /**
     * The listener is read at click time, so a new one takes effect without any rebind.
     */
    @Bindable
    public ItemClickListener mListener;

    public EpisodeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView indicatorView
        , RelativeLayout itemLayout
        , androidx.appcompat.widget.AppCompatTextView dateView
        , androidx.appcompat.widget.AppCompatTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicatorView = indicatorView;
        this.itemLayout = itemLayout;
        this.dateView = dateView;
        this.nameView = nameView;
    }
    @Nullable
    public NMEpisodeModel getEpisode() {
        return mEpisode;
    }
    @Nullable
    public ItemClickListener getListener() {
        return mListener;
    }
    public abstract void setEpisode(@Nullable NMEpisodeModel episode);

    public abstract void setListener(@Nullable ItemClickListener listener);

}
