/*
 * Parcelable value holding an Account and a version number. The public constructors always set the
 * version to 1, and writing to a Parcel is handed to a static method of the CREATOR's class.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class hl$a implements SafeParcelable {
    public static final oj CREATOR;
    final int a;
    public final Account b;

    static {
        CREATOR = new oj();
    }

    /**
     * Chains through the Account constructor, so the account is null and the version is still 1.
     */
    public hl$a() {
        this(null);
    }

    hl$a(int version, Account account) {
        this.a = version;
        this.b = account;
    }

    public hl$a(Account account) {
        this(1, account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        oj.a(this, out, flags);
    }
}
