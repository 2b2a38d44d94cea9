/*
 * Holds two plural-string ids, consecutive at 2131689472 and 2131689473.
 */
package eu.calbelia.webapp;

public final class R$plurals {

  public static int info_new_messages = 2131689472;

  public static int mtrl_badge_content_description = 2131689473;

  private R$plurals() {
  }
}
