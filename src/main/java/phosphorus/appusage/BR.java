package phosphorus.appusage;

/**
 * Ids of the data-binding variables, as the binding classes use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int appLimit = 1;

  public static final int duration = 2;

  public static final int handler = 3;

  public static final int item = 4;

  public static final int launchCount = 5;

  public static final int limit = 6;

  public static final int listener = 7;

  public static final int notificationCount = 8;
}
