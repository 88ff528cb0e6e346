package com.syvolin.movie.app1;

/** Binding variable ids, as DataBinderMapperImpl.InnerBrLookup names them. */
public class BR {
  /**
   * _all (0) is the id for notifying all properties; the rest follow name order from 1.
   */
  public static final int _all = 0;

  public static final int model = 1;

  public static final int onViewClick = 2;

  public static final int presenter = 3;

  public static final int presenterMenu = 4;

  public static final int urlHost = 5;
}
