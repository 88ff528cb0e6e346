package listener;

/**
 * Row click: the item of the clicked row.
 */
public interface ItemClickListener<T> {
  /**
   * The listener receives the item itself, not a position.
   */
  void onItemClick(T item);
}
