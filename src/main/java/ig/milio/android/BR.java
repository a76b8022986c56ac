/*
 * Holds binding variable ids; the only one declared here is _all, with id 0.
 */
package ig.milio.android;

public class BR {
  public static final int _all = 0;
}
