/*
 * Shared constants for app code: pixel sizes derived from density-independent sizes, string keys
 * and literals, a list of string fragments and a fixed design size. As interface fields they are
 * implicitly public, static and final, and are set once when Vals is first initialized.
 */
package net.lordarel.constants;

import android.graphics.Point;

import net.lordarel.helpers.Utils;

/**
 * The Vals class is a collection of shared immutable values that is used
 * for app specific-code.
 * 
 */
public interface Vals {
  /**
   * The DIPS values are compile-time constants, but the PIX values call Utils.pix when Vals is
   * initialized. So the first read of any PIX field runs Utils.pix for all three sizes, 32, 64 and
   * 128, and whatever Utils.pix depends on must be ready by then.
   */
  public static final int
    DIPS_SMALL = 32, PIX_SMALL = Utils.pix(DIPS_SMALL),
    DIPS_MEDIUM = 64, PIX_MEDIUM = Utils.pix(DIPS_MEDIUM),
    DIPS_LARGE = 128, PIX_LARGE = Utils.pix(DIPS_LARGE);

  /**
   * FANWALL_STYLE_BUBBLE reuses FANWALL_BUBBLE2_STYLE, so it equals "Bubble2Style", not
   * "BubbleStyle". TRACK_GEO_MONITOR and TRACK_GEO_ALERT each hold one %s and need exactly one
   * argument when formatted.
   */
  public static final String
    ALL = "all",
    AVATAR_RETRIEVED = "avatarRetrieved",
    BACKGROUND_IMG_RES_ID = "background_image",
    CHECKIN = "checkin",
    CENTER = "center",
    DEFAULT = "default",
    EMPTY = "",
    FAILED = "failed",
    FALSE = "false",
    INTERNAL = "internal",
    EXTERNAL = "external",
    FANWALL_BUBBLE_STYLE = "BubbleStyle",
    FANWALL_BUBBLE2_STYLE = "Bubble2Style",
    GOLDEN_TICKET_DISMISSED = "GoldenTicket-Dismissed",
    GOLDEN_TICKET_TAPPED = "GoldenTicket-Tapped",
    IMAGE = "image",
    LIST = "list",
    NONE = "none",
    ONE = "1",
    PASSED = "passed",
    POPUP_DISMISSED = "Popup-Dismissed",
    POPUP_TAPPED = "Popup-Tapped",
    QR = "qr",
    SESSION_KEY = "session_key",
    TITLE = "title",
    TRUE = "true",
    TRACK_SHARE = "Email",
    TRACK_GEO_KEY = "Geofence",
    TRACK_GEO_MONITOR = "didStartMonitoringForRegion-%s",
    TRACK_GEO_REFRESH = "refresh-fences",
    TRACK_GEO_ALERT = "alert-fired-%s",
    TIMEZONE_LOS_ANGELES = "America/Los_Angeles",
    PUSH = "Push",
    UID = "uid",
    USER_AGENT = "User-Agent",
    ZERO = "0",
    FANWALL_STYLE_BUBBLE = Vals.FANWALL_BUBBLE2_STYLE,
    AMP = "&",
    BOTTOM = "bottom",
    CORE = "core",
    COVERFLOW = "coverflow",
    DATA = "data",
    EQ = "=",
    FLOW = "flow",
    PLIST = "plist",
    PLUS = "plus",
    PRO = "pro",
    TOP = "top",
    UNLOCK = "unlock",
    WHITE_LABEL = "whitelabel",
    HTTPS_PREFIX = "https://",
    HTTP_PREFIX = "http://",
    MORO_PREFIX = "moro://",
    MORO_CONNECT_APP_ID = "1219",
    NOMORO = "nomorolabel",
    WL_CONNECT_APP_ID = "10404",
    SALT = "YOUR_SALT";

  /**
   * Eight string fragments kept in a fixed order. Any code that combines them relies on both the
   * pieces and their sequence, so editing, reordering or splitting an element changes the result.
   */
  public static final String[] pkArr = new String[] { "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhX9ejg5d8pAJOB", "GE6ADboIWT2RU8QWOLDb0", "rrHoj",
      "2obEWZHgNKTJmtS8wBcBIRF4D", "qLYnEH37JEYVRbQ7t3C",
      "KicdqR45tBdAFQ2zYUoo8rZnfANAHhHbPCL3eBIKvnffgTES+Qe4NujUFQwd6BuwzGFJRRSBE9FWXkUe0",
      "ZipJs4q8ttLalgj4pcbqnCh7ErqahEthDdXEad+gwQwNhkcM65V+BwOt8Jiv8BKzdlBTBejvBpSGa0AH3RJb3fNCmuLBgs48Zy7uxwvhsjPNw2Fm",
      "qtDLelkz2iP5piTWWERObOoK03YFS+BZntzmV8fvHBNMIq4vA9Ybs7y28wIDAQAB" };

  /**
   * A single shared Point with x 320 and y 480.
   */
  public static final Point
    DESIGN_DIMS = new Point(320, 480);
}
