/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.lornevo.android.data.response;

public final class RevokeResult {
}
