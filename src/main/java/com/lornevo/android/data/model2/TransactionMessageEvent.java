/*
 * Immutable event that wraps one Smack XMPP Stanza so it can be passed on as a single object;
 * equality and hashing delegate to the stanza.
 */
package com.lornevo.android.data.model2;

import org.jivesoftware.smack.packet.Stanza;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionMessageEvent {

    private final Stanza stanza;

    public TransactionMessageEvent(Stanza stanza) {
        this.stanza = stanza;
    }

    public final Stanza getStanza() {
        return stanza;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransactionMessageEvent) {
                TransactionMessageEvent event = (TransactionMessageEvent) obj;
                // Intrinsics.areEqual is null-aware, so two null stanzas are equal and a non-null
                // stanza uses Stanza's own equals.
                if (Intrinsics.areEqual(stanza, event.stanza)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Stanza result = stanza;
        // A null stanza hashes to 0, matching equals.
        return result != null ? result.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TransactionMessageEvent(stanza=" + stanza + ")";
    }

}
