/*
 * Stand-in for the Play services parcel creator of hl$b, which no served package holds:
 * writes the fields in order and reads them back through the class's constructor.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class ok implements Parcelable.Creator<hl$b> {
    public static void a(hl$b object, Parcel out, int flags) {
        out.writeInt(object.c);
        out.writeParcelable(object.a, flags);
        out.writeList(object.b);
    }

    @Override
    public hl$b createFromParcel(Parcel in) {
        int version = in.readInt();
        Status status = in.readParcelable(Status.class.getClassLoader());
        List results = in.readArrayList(ok.class.getClassLoader());
        return new hl$b(version, status, results);
    }

    @Override
    public hl$b[] newArray(int size) {
        return new hl$b[size];
    }
}
