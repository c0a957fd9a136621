package com.lornevo.android.data.buffers;

import com.google.b.a_2;
import com.google.b.b_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class RecordRootTable extends b_2 {
    public static RecordRootTable getRootAs(ByteBuffer byteBuffer) {
        return initRoot(byteBuffer, new RecordRootTable());
    }

    /**
     * Switches the caller's buffer to little-endian in place. It then adds the int stored at the
     * current position to that position: a stored 12 at position 8 puts the table at 20.
     */
    public static RecordRootTable initRoot(ByteBuffer byteBuffer, RecordRootTable rTb) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return rTb.wrapTable(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public void bindTable(int sB, ByteBuffer byteBuffer) {
        b = sB;
        c = byteBuffer;
    }

    public RecordRootTable wrapTable(int sB, ByteBuffer byteBuffer) {
        bindTable(sB, byteBuffer);
        return this;
    }

    public String getStringSlot6() { int sB = a(6); return sB != 0 ? c(sB + b) : null; }

    public RecordTable getRecordTable() { return getRecordTable(new RecordTable()); }

    /**
     * Reads what addIntSlot0 writes; getStringSlot6 reads what addIntSlot1 writes. Passing a
     * RecordTable reuses it.
     */
    public RecordTable getRecordTable(RecordTable rTb) {
        int sB = a(4);
        return sB != 0 ? rTb.wrapTable(b(sB + b), c) : null;
    }

    public static int createRootTable(a_2 sB0, int dmvState, int iActive) {
        // 2 covers indices 0 and 1.
        sB0.e(2);
        addIntSlot1(sB0, iActive);
        addIntSlot0(sB0, dmvState);
        return endRootTable(sB0);
    }

    public static void addIntSlot0(a_2 sB0, int sBActive2) { sB0.c(0, sBActive2, 0); }

    public static void addIntSlot1(a_2 sB0, int sBActive3) { sB0.c(1, sBActive3, 0); }

    public static int endRootTable(a_2 sB) { return sB.f(); }
}
