/*
 * An empty final class whose instances hold no state or behaviour at all.
 */
package com.lornevo.android.data.event;

public final class EmptyEvent {

}
