package eu.calbelia.webapp.presentation.calbelia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex$$ExternalSyntheticLambda0;

import kotlinx.coroutines.android.HandlerContext$$ExternalSyntheticLambda1;

public abstract class CalbeLiaActivityActionKt {
   // Called by the synthetic lambda classes.
   public static Unit $r8$lambda$QQyHM_KstA5QFSMAi4PWOu8lbFE(CalbeLiaActivityActionHandler handler,
         CalbeLiaActivityAction action) {
      return subHandler$lambda$1(handler, action);
   }

   public static Unit $r8$lambda$y_2FDXwZNSNGYMslfjaNGuwR6FI(CalbeLiaActivityActionHandler handler, Function1 mapper,
         Object it) {
      return subHandler$lambda$0(handler, mapper, it);
   }

   /**
    * Returns a one-argument callback that maps its input through mapper and passes the result on
    * to handler.
    */
   public static final <T> Function1 subHandler(CalbeLiaActivityActionHandler handler, Function1 mapper) {
      return new HandlerContext$$ExternalSyntheticLambda1(2, handler, mapper);
   }

   private static final Unit subHandler$lambda$0(CalbeLiaActivityActionHandler handler, Function1 mapper, Object it) {
      // The mapper's result is cast, so a mapper that returns anything other than an
      // CalbeLiaActivityAction fails here when the callback runs, not when it is built.
      handler.handle((CalbeLiaActivityAction) mapper.invoke(it));
      return Unit.INSTANCE;
   }

   private static final Unit subHandler$lambda$1(CalbeLiaActivityActionHandler handler, CalbeLiaActivityAction action) {
      handler.handle(action);
      return Unit.INSTANCE;
   }

   /**
    * Returns a no-argument callback that forwards the same fixed action on every call.
    */
   public static final Function0 subHandler(CalbeLiaActivityActionHandler handler, CalbeLiaActivityAction action) {
      return new Regex$$ExternalSyntheticLambda0(2, handler, action);
   }
}
