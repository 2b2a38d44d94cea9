/*
 * Maps each collapsible kind to the set of theme colors it is drawn with, choosing between two
 * palettes by whether it is open. Warning is the only constant, and the entries list is built once
 * when the class loads. colors reads the app theme through the composer it is given, and each
 * state's reads sit in their own replace group.
 */
package eu.calbelia.webapp.ui.collapsibles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.google.android.datatransport.runtime.TransportImpl$$ExternalSyntheticLambda0;

import eu.calbelia.webapp.ui.theme.CalbeLiaAppTheme;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum CollapsibleType {
  Warning;

  private static final EnumEntries ENTRIES;

  static {
    CollapsibleType[] valuesArray = CollapsibleType.values();
    // Built once in the static initializer; getEntries returns this same cached object on every
    // call instead of rebuilding it from values().
    ENTRIES = ResultKt.enumEntries(valuesArray);
  }

  public static EnumEntries getEntries() {
    return ENTRIES;
  }

  /**
   * Returns the color scheme based on the collapsible type and whether it is opened.
   *
   * @param isOpen Whether the collapsible is opened.
   * @param composer The composable composer.
   * @param changed The change flags.
   * @return The color scheme for the current collapsible type.
   */
  public final CollapsibleColors colors(boolean isOpen, Composer composer, int changed) {
    switch (this) {
      case Warning:
        CollapsibleColors colors;
        // The open and closed palettes differ in the first, second and fourth colors. Open uses
        // the warning background and border, closed uses the body ones, and the fourth color moves
        // from the warning background's primary shade to its secondary shade. The third color is
        // the warning text primary in both states.
        if (isOpen) {
          ComposerImpl impl = (ComposerImpl) composer;
          // Each state opens its own replace group with a distinct key and ends it before the
          // value is returned, so toggling isOpen swaps that group's slots instead of reusing the
          // other state's.
          impl.startReplaceGroup(899383890);
          colors =
              new CollapsibleColors(
                  CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getBg().getSecondary_0d7_KjU(),
                  CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getBorder().getSecondary_0d7_KjU(),
                  CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getColor().getPrimary_0d7_KjU(),
                  CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getBg().getPrimary_0d7_KjU(),
                  null);
          impl.end(false);
        } else {
          ComposerImpl impl = (ComposerImpl) composer;
          impl.startReplaceGroup(899751798);
          colors =
              new CollapsibleColors(
                  CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getBody().getBg().getSecondary_0d7_KjU(),
                  CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getBody().getBorder().getSecondary_0d7_KjU(),
                  CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getColor().getPrimary_0d7_KjU(),
                  CalbeLiaAppTheme.INSTANCE.getColors(impl, 6).getWarning().getBg().getSecondary_0d7_KjU(),
                  null);
          impl.end(false);
        }
        return colors;
      // Warning is the only constant, so every call takes the first case.
      default:
        TransportImpl$$ExternalSyntheticLambda0.m();
        return null;
    }
  }
}
