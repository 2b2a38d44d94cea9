/*
 * A Throwable carrying only a cause; its message is the cause's toString().
 */
package eu.calbelia.webapp.presentation.login;

public final class NotAnCalbeLiaError extends Throwable {
   public static final int $stable = 8;

   public NotAnCalbeLiaError(Throwable cause) {
      super(cause);
   }
}
