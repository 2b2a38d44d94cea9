/*
 * Defines four action cases, each a class with a private constructor and one shared INSTANCE, so
 * callers pass and compare them as fixed values. Each case gives equality by type, a fixed hash
 * code and its own name as text, so the cases can serve as keys and print readably.
 */
package eu.calbelia.webapp.presentation.legal;

public interface LegalAction {
   final class OpenLicenses implements LegalAction {
      public static final int $stable = 0;
      public static final LegalAction.OpenLicenses INSTANCE = new LegalAction.OpenLicenses();

      private OpenLicenses() {}

      @Override
      public boolean equals(Object o) {
         // The identity check answers the usual case quickly; the type check then makes any
         // OpenLicenses equal to any other, though only INSTANCE can be built here.
         if (this == o) {
            return true;
         }
         if (!(o instanceof LegalAction.OpenLicenses)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // A fixed value stays consistent with equals, since all instances compare equal.
         return 447197392;
      }

      @Override
      public String toString() {
         // Prints the case name alone, as the case has no fields.
         return "OpenLicenses";
      }
   }

   final class OpenImprint implements LegalAction {
      public static final int $stable = 0;
      public static final LegalAction.OpenImprint INSTANCE = new LegalAction.OpenImprint();

      private OpenImprint() {}

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof LegalAction.OpenImprint)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return -2105538613;
      }

      @Override
      public String toString() {
         return "OpenImprint";
      }
   }

   final class OpenPrivacy implements LegalAction {
      public static final int $stable = 0;
      public static final LegalAction.OpenPrivacy INSTANCE = new LegalAction.OpenPrivacy();

      private OpenPrivacy() {}

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         if (!(o instanceof LegalAction.OpenPrivacy)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return -51187894;
      }

      @Override
      public String toString() {
         return "OpenPrivacy";
      }
   }

   final class ExportLogs implements LegalAction {
      public static final int $stable = 0;
      public static final LegalAction.ExportLogs INSTANCE = new LegalAction.ExportLogs();

      private ExportLogs() {}

      @Override
      public boolean equals(Object o) {
         if (this == o) {
            return true;
         }
         // The cases follow the same rule: instanceof on a final case class, so an ExportLogs
         // never equals an OpenImprint.
         if (!(o instanceof LegalAction.ExportLogs)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return 1332171927;
      }

      @Override
      public String toString() {
         return "ExportLogs";
      }
   }
}
