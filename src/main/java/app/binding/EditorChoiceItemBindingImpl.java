/*
 * Binds an editor-choice item. A change to video, urlHost or listener sets a bit in mDirtyFlags
 * and requests a rebind, and executeBindings later reads and clears the bits under the same lock.
 * The artwork is reloaded when video or urlHost change. The content layout's click listener is
 * attached only on a full invalidate, since it routes clicks through _internalCallbackOnClick,
 * which reads the current listener and video at click time. setVariable maps the ids 1, 3 and 5 to
 * the setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.NMVideoModel;
import com.syvolin.movie.app1.R;

import ui.binding.ImageBindingAdapters;
import callback.BindingClickListener;
import listener.ItemClickListener;

public class EditorChoiceItemBindingImpl extends EditorChoiceItemBinding implements BindingClickListener.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final com.balysv.materialripple.MaterialRippleLayout mboundView01;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public EditorChoiceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a three-slot array from the layout: slot 0 the ripple root, 1 the content
    // layout, 2 the image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // video
    com.app.data.model.NMVideoModel video = mVideo;
    // listener
    ItemClickListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // Reads the fields at click time, so a listener or video set after binding is used without a
    // rebind; with no listener the click is ignored, and a null video is passed through.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {



      listener.onItemClick(video);
    }
  }

  @Override
  public void setVideo(@Nullable NMVideoModel Video) {
    this.mVideo = Video;
    synchronized(this) {
      // Bit 0x1 marks video as changed; the lock is the same one executeBindings uses to read and
      // reset the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable ItemClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and reset under the lock, so a setter running during this pass sets a
        // fresh bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.app.data.model.NMVideoModel video = mVideo;
    java.lang.String videoArtWork = null;
    java.lang.String urlHost = mUrlHost;

    // 0xd is 0x1 | 0x4 | 0x8, so a change to video or urlHost, or a full invalidate, reloads the
    // image; a listener change alone (0x2) does not.
    if ((dirtyFlags & 0xdL) != 0) {



        // A null video leaves videoArtWork null, so loadImage gets a null url along with the
        // default drawable.
        if (video != null) {
            // read video.getArtWork(urlHost)
            videoArtWork = video.getArtWork(urlHost);
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        ImageBindingAdapters.loadImage(this.imageView, videoArtWork, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_banner_video_default), imageView.getResources().getString(R.string.transform_round_corner), imageView.getResources().getDimension(R.dimen.dialog_margin));
    }
    // Set only on the full-invalidate bit, which the constructor raises, since mCallback1 never
    // changes.
    if ((dirtyFlags & 0x8L) != 0) {

        this.contentLayout.setOnClickListener(mCallback1);
    }
  }

  @Override
  public void setUrlHost(@Nullable String UrlHost) {
    this.mUrlHost = UrlHost;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Property id 5 matches the urlHost case in setVariable.
    notifyPropertyChanged(5);
    super.requestRebind();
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
  public void invalidateAll() {
    synchronized(this) {
        // Set to 0x8 alone: that bit passes both the 0xd and 0x8 checks in executeBindings, so
        // both the image and the click listener are set.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id not listed returns false, telling the caller the variable is not part of this layout.
    if (1 == variableId) {
      setVideo((com.app.data.model.NMVideoModel) variable);
    }
    else if (3 == variableId) {
      setListener((ItemClickListener) variable);
    }
    else if (5 == variableId) {
      setUrlHost((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public EditorChoiceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.imageView.setTag(null);
    this.contentLayout.setTag(null);
    this.mboundView01 = (com.balysv.materialripple.MaterialRippleLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    // Created after the views are mapped and before invalidateAll, so the first executeBindings
    // has a listener to attach.
    mCallback1 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // 0x1: video, 0x2: listener, 0x4: urlHost, 0x8: invalidate all
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
