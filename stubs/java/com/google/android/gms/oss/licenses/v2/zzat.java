// Stand-in for com.google.android.gms.oss.licenses.v2.zzat of Google's play-services-oss-licenses, which no
// registry serves: the "licences are loading" state of the list (zzau), a singleton. The vendored
// zzaz starts its state at zzat.zza, LicenseDetailContent shows a spinner for it.
package com.google.android.gms.oss.licenses.v2;

public final class zzat implements zzau {
    public static final zzat zza = new zzat();

    private zzat() {
    }

    @Override
    public String toString() {
        return "Loading";
    }
}
