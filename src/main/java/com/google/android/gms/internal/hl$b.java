/*
 * Parcelable value pairing a Status with a raw, untyped List, plus a version number. Writing to a
 * Parcel is handed to a static method of the CREATOR's class.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b implements SafeParcelable {
    public static final ok CREATOR;
    final int c;
    public Status a;
    public List b;

    static {
        CREATOR = new ok();
    }

    /**
     * Leaves the Status and List null; both are public and non-final, so callers fill them in
     * after construction.
     */
    public hl$b() {
        this.c = 1;
    }

    hl$b(int version, Status status, List results) {
        this.c = version;
        this.a = status;
        this.b = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ok.a(this, out, flags);
    }
}
