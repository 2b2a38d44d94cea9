/*
 * Describes the two dialog variants, Plain and Danger, and maps each one to a confirm button type
 * and three title colors. Plain draws from the theme's body palette and Danger from its danger
 * palette. Background and border use the secondary shade, and the title text uses the primary
 * shade. The color getters read the theme through the composer, and each case wraps its read in
 * its own replace group. Entries are built once at class load and cached.
 */
package eu.calbelia.webapp.ui.container;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.google.android.datatransport.runtime.TransportImpl$$ExternalSyntheticLambda0;
import com.google.gson.ToNumberPolicy$EnumUnboxingLocalUtility;

import eu.calbelia.webapp.ui.buttons.ButtonType;
import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum DialogType {
  Plain,
  Danger;

  private static final EnumEntries ENTRIES;

  static {
    DialogType[] valuesArray = values();
    // Built once in the static initializer; getEntries returns this same cached object on every
    // call.
    ENTRIES = ResultKt.enumEntries(valuesArray);
  }

  public static EnumEntries getEntries() {
    return ENTRIES;
  }

  /**
   * Returns Brand for Plain and DangerFilled for Danger. Unlike the color getters, it reads
   * nothing from the theme, so it opens no group.
   */
  public final ButtonType getConfirmButtonType(Composer composer, int changed) {
    ButtonType type;
    switch (this) {
      case Plain:
        type = ButtonType.Brand;
        break;
      case Danger:
        type = ButtonType.DangerFilled;
        break;
      default:
        TransportImpl$$ExternalSyntheticLambda0.m();
        return null;
    }
    return type;
  }

  public final long getTitleBackgroundColor(Composer composer, int changed) {
    long color;
    switch (this) {
      case Plain: {
        ComposerImpl impl = (ComposerImpl) composer;
        // Each case uses its own group key and closes the group before break, so no group is left
        // open when the color is returned.
        impl.startReplaceGroup(1005875598);
        color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getBody().getBg().getSecondary_0d7_KjU();
        impl.end(false);
        break;
      }
      case Danger: {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceGroup(1005877614);
        color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getDanger().getBg().getSecondary_0d7_KjU();
        impl.end(false);
        break;
      }
      // Plain and Danger are the only constants, so this branch is not taken for them.
      default:
        throw ToNumberPolicy$EnumUnboxingLocalUtility.m((ComposerImpl) composer, 1005873687, false);
    }
    return color;
  }

  public final long getTitleBorderColor(Composer composer, int changed) {
    long color;
    switch (this) {
      case Plain: {
        ComposerImpl impl = (ComposerImpl) composer;
        // This follows the same pattern as the background: the body border for Plain and the
        // danger border for Danger, both in the secondary shade.
        impl.startReplaceGroup(899519054);
        color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getBody().getBorder().getSecondary_0d7_KjU();
        impl.end(false);
        break;
      }
      case Danger: {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceGroup(899521198);
        color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getDanger().getBorder().getSecondary_0d7_KjU();
        impl.end(false);
        break;
      }
      default:
        throw ToNumberPolicy$EnumUnboxingLocalUtility.m((ComposerImpl) composer, 899517023, false);
    }
    return color;
  }

  public final long getTitleColor(Composer composer, int changed) {
    long color;
    switch (this) {
      case Plain: {
        ComposerImpl impl = (ComposerImpl) composer;
        // Title text uses the primary shade: the body text color for Plain and the danger text
        // color for Danger.
        impl.startReplaceGroup(-2080972820);
        color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getBody().getColor().getPrimary_0d7_KjU();
        impl.end(false);
        break;
      }
      case Danger: {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startReplaceGroup(-2080970772);
        color = CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getDanger().getColor().getPrimary_0d7_KjU();
        impl.end(false);
        break;
      }
      default:
        throw ToNumberPolicy$EnumUnboxingLocalUtility.m((ComposerImpl) composer, -2080974823, false);
    }
    return color;
  }
}
