/*
 * A deferred lookup: each invoke asks Koin for the LogoutHandler in the scope tied to the given
 * component, passing the optional qualifier and parameters.
 */
package eu.calbelia.webapp.presentation.logout;

import android.content.ComponentCallbacks;

import eu.calbelia.webapp.session.LogoutHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

public final class LogoutHandlerInjector implements Function0 {
   final ComponentCallbacks callbacks;
   final Qualifier qualifier;
   final Function0 parameters;

   public LogoutHandlerInjector(ComponentCallbacks callbacks, Qualifier qualifier,
         Function0 parameters) {
      this.callbacks = callbacks;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }

   @Override
   public final Object invoke() {
      ComponentCallbacks callbacks = this.callbacks;
      Qualifier qualifier = this.qualifier;
      Function0 parameters = this.parameters;
      // Nothing is cached here, and each call resolves again, so callers such as a Lazy keep the
      // result. A null qualifier and null parameters select the default definition with no
      // arguments.
      return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(LogoutHandler.class), qualifier, parameters);
   }
}
