/*
 * Lists the four kinds of page: about us, FAQ, terms and help center.
 */
package com.lornevo.android.presentation.profile.other.page;

public enum OtherPage {
    ABOUT_US,
    FAQ,
    TERM,
    HELP_CENTER
}
