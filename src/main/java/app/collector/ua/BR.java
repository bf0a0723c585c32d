/*
 * Assigns each data-binding variable name a fixed integer id, from 0 for _all up to 15 for texts.
 * DataBinderMapperImpl.InnerBrLookup maps the same numbers back to these names, so the two tables
 * must change together.
 */
package app.collector.ua;

public class BR {
  public static final int _all = 0;

  public static final int addNumberFromCallLogClick = 1;

  public static final int addNumberFromContactsClick = 2;

  public static final int addNumberManuallyClick = 3;

  public static final int callHistory = 4;

  public static final int clickListener = 5;

  public static final int closeClickListener = 6;

  public static final int closeDialogClickListener = 7;

  public static final int hasItems = 8;

  public static final int nextClickListener = 9;

  public static final int phoneNumber = 10;

  public static final int removeAllHistory = 11;

  public static final int settingsClickListener = 12;

  public static final int showPermissionText = 13;

  public static final int subscribeClickListener = 14;

  public static final int texts = 15;
}
