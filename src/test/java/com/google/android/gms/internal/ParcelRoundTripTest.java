/*
 * Writes each parcelable to a Parcel, rewinds it and rebuilds a copy through the class's CREATOR,
 * then compares every field. Fields are read back in the order they were written, so a mismatch in
 * that order shows up as a wrong or swapped value.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {

	/**
	 * createFromParcel reads from the current position, so the position must be reset to 0 after
	 * writing; the caller recycles the returned parcel.
	 */
	private static Parcel written(android.os.Parcelable p) {
		Parcel parcel = Parcel.obtain();
		p.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void accountHolderRoundTrip() {
		// Account equality compares name and type, so the equality check below tests content
		// rather than identity.
		hl$a original = new hl$a(3, new Account("a@b.c", "com.google"));
		Parcel parcel = written(original);
		hl$a copy = hl$a.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		assertEquals(3, copy.a);
		assertEquals(original.b, copy.b);
		assertEquals("a@b.c", copy.b.name);
		assertEquals("com.google", copy.b.type);
	}

	@Test
	public void statusAndResultsRoundTrip() {
		List<String> results = Arrays.asList("one", "two");
		// List equality compares elements in order, so the Arrays.asList input can be compared
		// with whatever list the creator builds.
		hl$b original = new hl$b(2, new Status(7), results);
		Parcel parcel = written(original);
		hl$b copy = hl$b.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		assertEquals(2, copy.c);
		assertEquals(7, copy.a.getStatusCode());
		assertEquals(original.a, copy.a);
		assertEquals(results, copy.b);
	}

	@Test
	public void taggedEntryRoundTrip() {
		List<String> tags = Arrays.asList("red", "blue");
		// The two ints (4 and 9) and the two strings differ, so if two fields of the same type
		// were swapped, the checks would fail.
		jg$a original = new jg$a(4, "name", tags, 9, "label");
		Parcel parcel = written(original);
		jg$a copy = jg$a.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		assertEquals(4, copy.e());
		assertEquals("name", copy.a());
		assertEquals(tags, copy.d());
		assertEquals(9, copy.b());
		assertEquals("label", copy.c());
	}
}
