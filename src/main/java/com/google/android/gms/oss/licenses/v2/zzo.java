package com.google.android.gms.oss.licenses.v2;

import androidx.compose.runtime.CancellationHandle;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.Matrix;
import androidx.compose.ui.input.pointer.PointerInteropFilter;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.RulerKt;
import androidx.glance.session.InteractiveFrameClock;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.channels.ProducerCoroutine;

import okhttp3.internal.connection.RealCall;

/**
 * One Function1 class whose behaviour is chosen by $r8$classId at construction. zza holds the
 * object each case acts on, and each case casts it to its own type, so a mismatched id and target
 * throws ClassCastException. Most cases return Unit; case 0 returns null.
 */
public final class zzo implements Function1 {
    public final int $r8$classId;
    /**
     * Not final and untyped, so the same field serves every case. The no-argument constructor
     * leaves it null.
     */
    public Object zza;

    public zzo(int classId, Object target) {
        this.$r8$classId = classId;
        this.zza = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.$r8$classId) {
            case 0:
                int index = ((Number) argument).intValue();
                ((ArrayList) this.zza).get(index);
                return null;
            case 1:
                float[] values = ((Matrix) argument).values;
                LayoutCoordinates coordinates = (LayoutCoordinates) this.zza;
                // Detached coordinates have no root to transform into, so the matrix values are
                // left untouched.
                if (coordinates.isAttached()) {
                    RulerKt.findRootCoordinates(coordinates).transformFrom_EL8BTi8(coordinates, values);
                }
                return Unit.INSTANCE;
            case 2:
                // The cancellation cause is ignored; any call cancels the handle.
                Throwable cancelCause = (Throwable) argument;
                ((CancellationHandle) this.zza).cancel();
                return Unit.INSTANCE;
            case 3:
                boolean disallow = ((Boolean) argument).booleanValue();
                PointerInteropFilter pointerInteropFilter = (PointerInteropFilter) this.zza;
                // Null-checked because the no-argument constructor selects this case with a null
                // target, making invoke a no-op there.
                if (pointerInteropFilter != null) {
                    pointerInteropFilter.disallowIntercept = disallow;
                }
                return Unit.INSTANCE;
            case 4:
                Throwable producerCause = (Throwable) argument;
                ((ProducerCoroutine) this.zza).trySend_JP2dKIU(null);
                return Unit.INSTANCE;
            case 5:
                Throwable clockCause = (Throwable) argument;
                InteractiveFrameClock interactiveFrameClock = (InteractiveFrameClock) this.zza;
                // Both fields are reset under the clock's own lock so that they change together
                // for other threads: currentHz becomes 5 and interactiveCoroutine is cleared.
                synchronized (interactiveFrameClock.lock) {
                    interactiveFrameClock.currentHz = 5;
                    interactiveFrameClock.interactiveCoroutine = null;
                }
                return Unit.INSTANCE;
            case 6:
                Throwable callCause = (Throwable) argument;
                ((RealCall) this.zza).cancel();
                return Unit.INSTANCE;
            case 7:
                int intValue = ((Integer) argument).intValue();
                ((SnapshotStateList) this.zza).add(new zze(intValue));
                return Unit.INSTANCE;
            default:
                Throwable resumeCause = (Throwable) argument;
                Object continuation = this.zza;
                Unit unit = Unit.INSTANCE;
                ((CancellableContinuationImpl) continuation).resumeWith(unit);
                return unit;
        }
    }

    public zzo() {
        // Defaults to case 3 with no target.
        this.$r8$classId = 3;
        this.zza = null;
    }
}
