/*
 * Declares the abstract binding for a season list row. It holds the row layout and three text
 * views as final references, plus two bindable variables: the season model and a click listener.
 * The getters return those variables directly, and SeasonItemBinding implements the setters, which
 * store the value and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.NMSeasonModel;

import listener.ItemClickListener;

public abstract class AbstractSeasonItemBinding extends ViewDataBinding {
   @Bindable
   public NMSeasonModel mSeason;
   @Bindable
   public ItemClickListener mSeasonClickListener;
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final AppCompatTextView tvDate;
   @NonNull
   public final AppCompatTextView tvName;
   @NonNull
   public final AppCompatTextView tvTitle;

   /**
    * Arguments come in a fixed order that subclasses must match when they cast from their mapped
    * view array, and tvTitle comes ahead of the layout.
    */
   public AbstractSeasonItemBinding(Object component, View root, int localFieldCount, AppCompatTextView tvTitle, RelativeLayout rootLayout, AppCompatTextView tvDate, AppCompatTextView tvName) {
      super(component, root, localFieldCount);
      this.tvTitle = tvTitle;
      this.rootLayout = rootLayout;
      this.tvDate = tvDate;
      this.tvName = tvName;
   }

   @Nullable
   public NMSeasonModel getSeason() {
      return mSeason;
   }

   @Nullable
   public ItemClickListener getSeasonClickListener() {
      return mSeasonClickListener;
   }

   public abstract void setSeason(@Nullable NMSeasonModel season);

   public abstract void setSeasonClickListener(@Nullable ItemClickListener listener);
}
