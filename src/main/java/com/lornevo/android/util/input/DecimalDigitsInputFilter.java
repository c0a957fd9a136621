/*
 * Rejects a typed "." when the field is empty or already holds a dot. It also rejects any edit
 * that ends more than decimalDigits places past the existing dot. Returning an empty string drops
 * the edit, while returning the source keeps it.
 */
package com.lornevo.android.util.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class DecimalDigitsInputFilter implements InputFilter {

    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    // bit 0 of defaultsMask selects the default of 0 decimal digits
    public DecimalDigitsInputFilter(int decimalDigits, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : decimalDigits);
    }

    public DecimalDigitsInputFilter() {
        this(0, 1, null);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
        if ((dest.length() == 0 && Objects.equals(source, ".")) || (StringsKt.indexOf(dest, ".", 0, false) != -1 && Objects.equals(source, "."))) {
            return "";
        }

        int index = StringsKt.indexOf(dest, ".", 0, false);

        // dEnd minus the dot's index counts the places after the dot. With 2 digits and dest
        // "1.23", typing at the end gives 4 - 1 = 3, which is rejected.
        return (index == -1 || dEnd - index <= decimalDigits) ? source.toString() : "";
    }
}
