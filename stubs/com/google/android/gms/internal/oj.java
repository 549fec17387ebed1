/*
 * Stand-in for the Play services parcel creator of hl$a, which no served package holds:
 * writes the fields in order and reads them back through the class's constructor.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

public class oj implements Parcelable.Creator<hl$a> {
    public static void a(hl$a object, Parcel out, int flags) {
        out.writeInt(object.a);
        out.writeParcelable(object.b, flags);
    }

    @Override
    public hl$a createFromParcel(Parcel in) {
        int version = in.readInt();
        Account account = in.readParcelable(Account.class.getClassLoader());
        return new hl$a(version, account);
    }

    @Override
    public hl$a[] newArray(int size) {
        return new hl$a[size];
    }
}
