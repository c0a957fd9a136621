/*
 * Reads and builds a small FlatBuffers root table holding a nested record table and a string.
 * getRootAs reads the root offset stored at the buffer's current position, adds that position, and
 * binds a new instance there. Each getter then asks the library's vtable lookup (__offset) for its
 * slot and returns null when the slot is absent. createRootTable opens a two-slot object, adds two
 * offsets and closes it, so no other object may be open on the same builder while it runs.
 */
package com.lornevo.android.data.buffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class RecordRootTable extends Table {
    public static RecordRootTable getRootAs(ByteBuffer byteBuffer) {
        return initRoot(byteBuffer, new RecordRootTable());
    }

    public static RecordRootTable initRoot(ByteBuffer byteBuffer, RecordRootTable rTb) {
        // FlatBuffers data is little-endian, so the order is set before the first getInt; this
        // also changes the order of the caller's buffer.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Example: with position 8 and a stored int of 16, the table starts at byte 24.
        return rTb.wrapTable(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public void bindTable(int sB, ByteBuffer byteBuffer) {
        // Every __offset, __string and __indirect call reads the inherited fields bb_pos and bb,
        // so both must be set before any getter runs.
        bb_pos = sB;
        bb = byteBuffer;
    }

    public RecordRootTable wrapTable(int sB, ByteBuffer byteBuffer) {
        bindTable(sB, byteBuffer);
        return this;
    }

    /**
     * Vtable offset 6 is field index 1, the field that addIntSlot1 writes.
     */
    public String getStringSlot6() { int sB = __offset(6); return sB != 0 ? __string(sB + bb_pos) : null; }

    public RecordTable getRecordTable() { return getRecordTable(new RecordTable()); }

    public RecordTable getRecordTable(RecordTable rTb) {
        int sB = __offset(4);
        // __indirect follows the stored relative offset to the nested table, and the passed object
        // is rebound there instead of a new one being made.
        return sB != 0 ? rTb.wrapTable(__indirect(sB + bb_pos), bb) : null;
    }

    public static int createRootTable(FlatBufferBuilder sB0, int dmvState, int iActive) {
        sB0.startObject(2);
        addIntSlot1(sB0, iActive);
        addIntSlot0(sB0, dmvState);
        return endRootTable(sB0);
    }

    /**
     * Field index 0 maps to vtable offset 4, which getRecordTable reads; a value equal to the
     * default 0 is not written unless the builder forces defaults.
     */
    public static void addIntSlot0(FlatBufferBuilder sB0, int sBActive2) { sB0.addOffset(0, sBActive2, 0); }

    public static void addIntSlot1(FlatBufferBuilder sB0, int sBActive3) { sB0.addOffset(1, sBActive3, 0); }

    public static int endRootTable(FlatBufferBuilder sB) { return sB.endObject(); }
}
