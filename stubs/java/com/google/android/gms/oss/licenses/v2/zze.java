// Stand-in for com.google.android.gms.oss.licenses.v2.zze of Google's play-services-oss-licenses, which no
// registry serves: the back-stack entry of an opened licence, holding its index in the licence
// list (the vendored zzo adds one per click, zzai opens its detail page, zzam pops it).
package com.google.android.gms.oss.licenses.v2;

public final class zze {
    public final int zza;

    public zze(int index) {
        this.zza = index;
    }
}
