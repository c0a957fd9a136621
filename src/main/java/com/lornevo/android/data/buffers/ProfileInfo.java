/*
 * Reads and writes a FlatBuffers table of three strings; ModelCodec uses it both for profile text
 * and, with the same three fields, for a country's id, name and code. Readers attach to a buffer
 * position through init or assign, and writers call createProfileInfo after the strings are built.
 */
package com.lornevo.android.data.buffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

public final class ProfileInfo extends Table {


    /**
     * bb_pos is the table's absolute position in _bb, and the getters add field offsets to it.
     */
    public void init(int _i, ByteBuffer _bb) {
        this.bb_pos = _i;
        this.bb = _bb;
    }

    public final ProfileInfo assign(int _i, ByteBuffer _bb) {
        init(_i, _bb);
        return this;
    }

    public final String getName() {
        // A zero from this.__offset means the getter returns null. The ids follow 4 + 2 × field index:
        // name 0 → 4, title 1 → 6, subtitle 2 → 8.
        int offset = this.__offset(4);
        return offset != 0 ? this.__string(offset + this.bb_pos) : (String)null;
    }

    public final String getTitle() {
        int offset = this.__offset(6);
        return offset != 0 ? this.__string(offset + this.bb_pos) : (String)null;
    }

    public final String getSubtitle() {
        int offset = this.__offset(8);
        return offset != 0 ? this.__string(offset + this.bb_pos) : (String)null;
    }

    /**
     * Field 2 is added first; the order of add calls inside an open table doesn't change the ids,
     * which come from each call's first argument.
     */
    public static int createProfileInfo(FlatBufferBuilder builder, int name, int title, int subtitle) {
        builder.startObject(3);
        addSubtitle(builder, subtitle);
        addTitle(builder, title);
        addName(builder, name);
        return endProfileInfo(builder);
    }

    public static void addName(FlatBufferBuilder builder, int name) {
        builder.addOffset(0, name, 0);
    }

    public static void addTitle(FlatBufferBuilder builder, int title) {
        builder.addOffset(1, title, 0);
    }

    public static void addSubtitle(FlatBufferBuilder builder, int subtitle) {
        builder.addOffset(2, subtitle, 0);
    }

    public static int endProfileInfo(FlatBufferBuilder builder) {
        int o = builder.endObject();
        return o;
    }
}
