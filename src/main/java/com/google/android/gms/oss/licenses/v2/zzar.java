/*
 * Immutable value holding one message, with equals, hashCode and toString all derived from that
 * string. zzq shows its message centred in the theme's error colour.
 */
package com.google.android.gms.oss.licenses.v2;

public final class zzar implements zzau {
    public final String zza;

    public zzar(String message) {
        this.zza = message;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // A null message makes equals and hashCode throw NullPointerException.
            return (other instanceof zzar) && this.zza.equals(((zzar) other).zza);
        }
        return true;
    }

    public final int hashCode() {
        return this.zza.hashCode();
    }

    public final String toString() {
        String message = this.zza;
        return "Error(message=" + message + ")";
    }
}
