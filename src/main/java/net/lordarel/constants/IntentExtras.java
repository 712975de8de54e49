package net.lordarel.constants;

import net.lordarel.helpers.Strings;

/**
 * The IntentExtras class is a collection of Extra Keys and Actions.
 * 
 */
public final class IntentExtras {
  /**
   * Takes the app package as its prefix, while get() builds keys under "net.lordarel.application."
   * instead.
   */
  public static final String
    ACTION_SOCIAL_SHARE = "net.lordarel.app_46686.SOCIAL_SHARE";

  /**
   * Joins the prefix and token, so get("X") gives "net.lordarel.application.X"; a null or empty
   * token still yields the bare prefix plus whatever build makes of it.
   */
  public static String get(String token) {
    return Strings.build("net.lordarel.application.", token);
  }
}
