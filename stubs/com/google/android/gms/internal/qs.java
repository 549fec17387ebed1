/*
 * Stand-in for the Play services parcel creator of jg$a, which no served package holds:
 * writes the fields in order through the getters and reads them back through the constructor.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class qs implements Parcelable.Creator<jg$a> {
    public static void a(jg$a object, Parcel out, int flags) {
        out.writeInt(object.e());
        out.writeString(object.a());
        out.writeList(object.d());
        out.writeInt(object.b());
        out.writeString(object.c());
    }

    @Override
    public jg$a createFromParcel(Parcel in) {
        int version = in.readInt();
        String name = in.readString();
        List tags = in.readArrayList(qs.class.getClassLoader());
        int count = in.readInt();
        String label = in.readString();
        return new jg$a(version, name, tags, count, label);
    }

    @Override
    public jg$a[] newArray(int size) {
        return new jg$a[size];
    }
}
