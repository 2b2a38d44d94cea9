/*
 * Logs out as soon as the screen is created, with no layout of its own. It tells the injected
 * handler that the user logged out, opens the account list, closes the CalbeLiaActivity instance
 * if one is open, and then closes itself.
 */
package eu.calbelia.webapp.presentation.logout;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import eu.calbelia.webapp.presentation.account.AccountListActivity;
import eu.calbelia.webapp.presentation.calbelia.CalbeLiaActivity;
import eu.calbelia.webapp.session.LogoutHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LogoutActivity extends AppCompatActivity {
   public static final int $stable = 8;
   private final Lazy logoutHandler;

   public LogoutActivity() {
      LogoutHandlerInjector injector = new LogoutHandlerInjector(this,
            null, null);
      // The Koin lookup is deferred until getLogoutHandler is first called in onCreate, not done
      // in the constructor; SYNCHRONIZED gives concurrent first reads a single instance.
      this.logoutHandler = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, injector);
   }

   private final LogoutHandler getLogoutHandler() {
      return (LogoutHandler) this.logoutHandler.getValue();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.getLogoutHandler().onUserLogout();
      this.startActivity(AccountListActivity.Companion.createIntent(this));
      // getInstance may return null when no CalbeLiaActivity is open; in that case nothing needs
      // closing.
      Activity instance = CalbeLiaActivity.Companion.getInstance();
      if (instance != null) {
         instance.finish();
      }

      // Finishing keeps this screen off the back stack, so going back from the account list does
      // not run the logout again.
      this.finish();
   }
}
