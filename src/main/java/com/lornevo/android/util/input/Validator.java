/*
 * Checks email and password strings against regular expressions compiled on every call; empty or
 * null input gives false.
 */
package com.lornevo.android.util.input;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Validator {

    public static final Validator INSTANCE = new Validator();

    private Validator() {
    }

    public final boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) return false;

        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }

    public final boolean isValidPassword(String pass) {
        if (TextUtils.isEmpty(pass)) return false;

        // A password needs 8 to 20 characters overall, at least one digit, and at least one letter
        // or space, since the character class includes a space.
        Pattern pattern = Pattern.compile("(?=.*[A-Z a-z])(?=.*[0-9]).{8,20}");
        Matcher matcher = pattern.matcher(pass);

        return matcher.matches();
    }

}
