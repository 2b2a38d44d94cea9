/*
 * Immutable value wrapping a list of licenses, with equality, hash and toString delegated to the
 * list. zzq turns it into a LazyColumn and remembers the builder per instance.
 */
package com.google.android.gms.oss.licenses.v2;

import java.util.ArrayList;

public final class zzas implements zzau {
    public final ArrayList zza;

    public zzas(ArrayList licenses) {
        this.zza = licenses;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // Equality follows ArrayList.equals, which compares elements in order.
            return (other instanceof zzas) && this.zza.equals(((zzas) other).zza);
        }
        return true;
    }

    public final int hashCode() {
        return this.zza.hashCode();
    }

    public final String toString() {
        ArrayList licenses = this.zza;
        return "Loaded(licenses=" + licenses + ")";
    }
}
