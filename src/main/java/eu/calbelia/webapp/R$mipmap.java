/*
 * Holds two launcher icon ids, consecutive at 2131623936 and 2131623937.
 */
package eu.calbelia.webapp;

public final class R$mipmap {

  public static int ic_launcher = 2131623936;

  public static int ic_launcher_round = 2131623937;

  private R$mipmap() {
  }
}
