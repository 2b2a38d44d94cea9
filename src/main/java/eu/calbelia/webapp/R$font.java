/*
 * Holds int ids for six font variants, consecutive from 2131230720 (0x7F080000) to 2131230725, in
 * a class that cannot be instantiated.
 */
package eu.calbelia.webapp;

public final class R$font {

  public static int source_sans_pro_bold = 2131230720;

  public static int source_sans_pro_bold_italic = 2131230721;

  public static int source_sans_pro_italic = 2131230722;

  public static int source_sans_pro_light = 2131230723;

  public static int source_sans_pro_regular = 2131230724;

  public static int source_sans_pro_semi_bold = 2131230725;

  private R$font() {
  }
}
