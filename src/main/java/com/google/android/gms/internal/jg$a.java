/*
 * Holds a version, name, tag list, count and label that are set once in the constructor and
 * exposed through getters; writing to a Parcel is handed to qs.a.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable {
    public static final qs CREATOR = new qs();
    private final String e;
    private final int a;
    private final List c = new ArrayList();
    private final String b;
    private final int d;

    jg$a(int version, String name, List tags, int count, String label) {
        this.a = version;
        this.b = name;
        // Copying the elements keeps later changes to the caller's list out of this object; a null
        // tags list throws NullPointerException here.
        this.c.addAll(tags);
        this.d = count;
        this.e = label;
    }

    // Name.
    public String a() {
        return b;
    }

    // Count.
    public int b() {
        return d;
    }

    // Label.
    public String c() {
        return e;
    }

    // Defensive copy of the tag list.
    public List d() {
        return new ArrayList(c);
    }

    @Override
    public int describeContents() {
        // Zero reports no special objects such as file descriptors in the parcel.
        return 0;
    }

    // Version code.
    public int e() {
        return a;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        qs.a(this, dest, flags);
    }
}
