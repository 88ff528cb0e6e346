package androidx.databinding.library.baseAdapters;

/** Generated per app by AGP for the base-adapters module (not shipped in databinding-adapters). */
public class BR {
  /**
   * Id 0 is the "all properties" id passed to notifyPropertyChanged.
   */
  public static final int _all = 0;
}
