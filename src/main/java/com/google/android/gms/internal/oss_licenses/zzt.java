/*
 * Describes one licence entry by a name, a long offset and an int length, and carries it across
 * Android Parcels. Equality, hashing, ordering and toString all use only the name, so entries sort
 * alphabetically by name and two entries with the same name but different offsets count as equal.
 */
package com.google.android.gms.internal.oss_licenses;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzt implements Comparable, Parcelable {
    public final int zzc;
    public final long zzb;
    public final String zza;
    public static final Parcelable.Creator<zzt> CREATOR = new Parcelable.Creator<zzt>() {
        @Override
        public zzt createFromParcel(Parcel parcel) {
            return new zzt(parcel);
        }

        @Override
        public zzt[] newArray(int size) {
            return new zzt[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, string then long then int; changing one side
     * alone would misread every later field.
     */
    public zzt(Parcel parcel) {
        this.zza = parcel.readString();
        this.zzb = parcel.readLong();
        this.zzc = parcel.readInt();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof zzt)) {
            return false;
        }
        // Throws NullPointerException when this entry's name is null, which a name read from a
        // parcel can be.
        return this.zza.equals(((zzt) obj).zza);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.zza.hashCode();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.zza);
        parcel.writeLong(this.zzb);
        parcel.writeInt(this.zzc);
    }

    /**
     * Arguments arrive as length, name, offset (of the licence text in third_party_licenses), unlike
     * the field and parcel order.
     */
    public zzt(int length, String name, long offset) {
        this.zza = name;
        this.zzb = offset;
        this.zzc = length;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.zza;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Throws ClassCastException for any argument that is not a zzt, and NullPointerException
        // when either name is null.
        return this.zza.compareTo(((zzt) obj).zza);
    }
}
