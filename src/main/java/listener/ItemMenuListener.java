package listener;

import android.view.View;

/**
 * Row menu click: the clicked view (anchor for a popup) and the item of its row.
 */
public interface ItemMenuListener<T> {
  /**
   * view is the clicked menu view and can anchor a popup; item is the item of its row.
   */
  void onMenuClick(View view, T item);
}
