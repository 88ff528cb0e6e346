/*
 * Shows one video in a row. Name and genres go into two text views, the favourite icon shows a
 * filled or outline heart based on isFavorite, and a thumbnail click passes the current video to
 * the listener. Dirty bits are 0x1 for the video, 0x4 for the listener and 0x8 for everything.
 * Setters set their bit and request a rebind; executeBindings snapshots and clears the bits, then
 * updates only what they cover.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;
import listener.ItemClickListener;

import com.app.data.model.NMVideoModel;

public class VideoItemBindingImpl extends VideoItemBinding implements BindingClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the image layout is looked up by id, into slot 5; the other five slots come from view
    // tags, which is why those five views have their tags cleared below.
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.layoutImg, 5);
  }
  // flags of bindings waiting to be executed
  public long mDirtyFlags = -1L;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback2;

  public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots: info layout 0, thumbnail 1, favourite icon 2, name 3, genres 4, image layout
      // 5.
      super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    this.favoriteIcon.setTag(null);
    this.thumbnailView.setTag(null);
    this.infoLayout.setTag(null);
    this.genresText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new BindingClickListener(this, 1);
    // Starts with only 0x8, so the first pass binds the texts, the heart and the thumbnail click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    // Ids 1 and 3 match the property ids the setters notify, and id 5 sets the title; other ids
    // return false.
    if (1 == variableId) {
      setVideo((NMVideoModel) variable);
    }
    else if (5 == variableId) {
      setTitle((String) variable);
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
  public void setVideo(@Nullable NMVideoModel Video) {
    this.video = Video;
    synchronized(this) {
      // 0x1 falls inside the 0x9 mask, so a new video refreshes the texts and the heart.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable String Title) {
    // Only stores the value. It sets no dirty bit, notifies nothing and requests no rebind, so the
    // views stay as they are.
    this.title = Title;
  }
  @Override
  public void setListener(@Nullable ItemClickListener Listener) {
    this.listener = Listener;
    synchronized(this) {
      // 0x4 lies outside both masks tested in executeBindings, so a new listener updates no view;
      // the click handler reads the field instead.
      mDirtyFlags |= 0x4L;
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String videoGenres = null;
    boolean videoIsFavorite = false;
    Drawable favoriteIconInt0DrawableIcHeartActive36dpFavoriteIconInt1DrawableIcHeartOutlineWhite36dp = null;
    java.lang.String videoName = null;
    NMVideoModel video = this.video;

    if ((dirtyFlags & 0x9L) != 0) {
        // With no video the texts become null and isFavorite stays false, so the outline heart is
        // shown.
        if (video != null) {
            // read video.genres
            videoGenres = video.getGenres();
            // read video.name
            videoName = video.getName();
            // read video.isFavorite
            videoIsFavorite = video.isFavorite();
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if(videoIsFavorite) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

        // read video.isFavorite ? @drawable/ic_heart_active_36dp : @drawable/ic_heart_outline_white_36dp
        favoriteIconInt0DrawableIcHeartActive36dpFavoriteIconInt1DrawableIcHeartOutlineWhite36dp = ((videoIsFavorite) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(favoriteIcon.getContext(), com.syvolin.movie.app1.R.drawable.ic_heart_active_36dp)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(favoriteIcon.getContext(), com.syvolin.movie.app1.R.drawable.ic_heart_outline_white_36dp)));
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Only a full invalidation reattaches the click listener, which happens once after
        // construction.
        this.thumbnailView.setOnClickListener(mCallback2);
    }
    // For example, setVideo with a favourite video leaves flags 0x1. Since 0x1 & 0x9 is nonzero,
    // the active heart and both texts are set; since 0x1 & 0x8 is 0, the click listener is left as
    // it was.
    if ((dirtyFlags & 0x9L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteIcon, favoriteIconInt0DrawableIcHeartActive36dpFavoriteIconInt1DrawableIcHeartOutlineWhite36dp);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genresText, videoGenres);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, videoName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Video and listener are read at click time, not taken from the last pass; sourceId is not
    // read because only one callback exists.
    NMVideoModel video = this.video;
    ItemClickListener listener = this.listener;
    boolean listenerJavaLangObjectNull = false;
    listenerJavaLangObjectNull = (listener) != (null);
    // With no listener the click is dropped, and a null video is passed on as is.
    if (listenerJavaLangObjectNull) {
        // listener.onItemClick(video)
        listener.onItemClick(video);
    }
  }
}
