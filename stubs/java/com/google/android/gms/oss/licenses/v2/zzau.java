// Stand-in for com.google.android.gms.oss.licenses.v2.zzau of Google's play-services-oss-licenses, which no
// registry serves: the state of the licence list that the vendored zzar (error) and zzas (loaded)
// implement and the vendored LicenseDetailContent reads. zzat is its loading state.
package com.google.android.gms.oss.licenses.v2;

public interface zzau {
}
