/*
 * Immutable holder of a string id and a JSON payload kept as an unparsed string; both are
 * required, and together they define equality, hashing and text.
 */
package com.lornevo.android.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectBuffer {
    private final String id;
    private final String jsonData;

    public final String getId() {
        return this.id;
    }

    public final String getJsonData() {
        return this.jsonData;
    }

    public ObjectBuffer(String id, String jsonData) {
        // A null id or payload fails construction at once through Intrinsics.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(jsonData, "jsonData");
        this.id = id;
        this.jsonData = jsonData;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ObjectBuffer) {
                ObjectBuffer other = (ObjectBuffer)o;
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.jsonData, other.jsonData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.id;
        int jsonDataHash = 0;
        int idHash;
        if (value != null) {
            idHash = value.hashCode();
        } else {
            idHash = 0;
        }

        value = this.jsonData;
        if (value != null) {
            jsonDataHash = value.hashCode();
        }

        // Both fields feed the hash, so two buffers with the same id but different payloads
        // usually hash apart and are never equal.
        return idHash * 31 + jsonDataHash;
    }

    @Override
    public String toString() {
        return "ObjectBuffer(id=" + this.id + ", jsonData=" + this.jsonData + ")";
    }
}
