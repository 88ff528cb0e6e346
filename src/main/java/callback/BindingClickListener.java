package callback;

import android.view.View;

/**
 * Click listener the bindings create per click source; hands the source id back to the binding.
 */
public final class BindingClickListener implements View.OnClickListener {
  final ClickCallback mListener;
  final int mSourceId;

  public BindingClickListener(ClickCallback listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    // One callback serves many views; mSourceId tells it which one was clicked.
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }

  public interface ClickCallback {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
  }

  /**
   * Listener adds nothing and only names ClickCallback for implementers.
   */
  public interface Listener extends ClickCallback {
  }
}
