/*
 * Gives typed access to a FlatBuffers record table of thirty fields and builds such tables. A
 * reader is bound with wrapTable, for example by RecordRootTable.getRecordTable. Each getter then
 * looks up its vtable offset and reads a string, int, double, long, boolean or nested ProfileInfo
 * at that place. createRecordTable opens a thirty-slot object, calls one static add method per
 * field, closes it with endRecordTable and returns the table's offset in the builder. Strings and
 * nested objects whose offsets it receives must be finished beforehand, because nothing else may
 * be built while the object is open.
 */
package com.lornevo.android.data.buffers;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class RecordTable extends Table {
    /**
     * bb_pos and bb are inherited from Table and read by every getter, so a fresh instance is
     * unusable until this runs.
     */
    public void bindTable(int sB, ByteBuffer byteBuffer) {
        bb_pos = sB;
        bb = byteBuffer;
    }
    public RecordTable wrapTable(int sB, ByteBuffer byteBuffer) { bindTable(sB, byteBuffer); return this; }

    /**
     * A zero from __offset(slot) means the slot is absent. String getters then return null, numeric
     * getters 0, and boolean getters false.
     */
    public String getStringSlot4() {
        // A getter's vtable offset is 4 plus twice the field index, so offset 4 is index 0 and
        // getStringSlot28 reads index 12.
        int sB = __offset(4);
        // __string follows the relative offset stored in the field and decodes the UTF-8 bytes
        // found there into a new String on every call.
        return sB != 0?__string(sB + bb_pos):null;
    }
    public String getStringSlot6() { int sB = __offset(6); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot8() { int sB = __offset(8); return sB != 0?__string(sB + bb_pos):null; }
    /**
     * The int is read in place with no indirection, unlike the string getters, which follow a
     * stored offset.
     */
    public int getIntSlot10() { int sB = __offset(10); return sB != 0?bb.getInt(sB + bb_pos):0; }
    /**
     * Offset 12 is field index 4, which addDoubleSlot4 writes as an eight-byte double.
     */
    public double getDoubleSlot12() { int sB = __offset(12); return sB != 0?bb.getDouble(sB + bb_pos):0; }
    public int getIntSlot14() { int sB = __offset(14); return sB != 0?bb.getInt(sB + bb_pos):0; }
    public int getIntSlot16() { int sB = __offset(16); return sB != 0?bb.getInt(sB + bb_pos):0; }
    public String getStringSlot18() { int sB = __offset(18); return sB != 0?__string(sB + bb_pos):null; }
    /**
     * Offsets 20 and 22 are field indices 8 and 9, which addLongSlot8 and addLongSlot9 write.
     */
    public long getLongSlot20() { int sB = __offset(20); return sB != 0?bb.getLong(sB + bb_pos):0; }
    public long getLongSlot22() { int sB = __offset(22); return sB != 0?bb.getLong(sB + bb_pos):0; }
    public String getStringSlot24() { int sB = __offset(24); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot26() { int sB = __offset(26); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot28() { int sB = __offset(28); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot30() { int sB = __offset(30); return sB != 0?__string(sB + bb_pos):null; }
    /**
     * Offset 32 is field index 14, which addBooleanSlot14 writes; any nonzero stored byte reads as
     * true.
     */
    public boolean getBooleanSlot32() { int sB = __offset(32); return sB != 0 && 0 != bb.get(sB + bb_pos); }
    public String getStringSlot34() { int sB = __offset(34); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot36() { int sB = __offset(36); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot38() { int sB = __offset(38); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot40() { int sB = __offset(40); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot42() { int sB = __offset(42); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot44() { int sB = __offset(44); return sB != 0?__string(sB + bb_pos):null; }
    /**
     * A new ProfileInfo is allocated on each call, while the overload below lets a caller reuse
     * one.
     */
    public ProfileInfo getNestedSlot46() { return getNestedSlot46(new ProfileInfo()); }

    public ProfileInfo getNestedSlot46(ProfileInfo profileInfo) {
        int sB = __offset(46);
        // __indirect adds the stored relative offset to the field's position to reach the nested
        // table, which is then handed to assign along with the same buffer.
        return sB != 0?profileInfo.assign(__indirect(sB + bb_pos), bb):null;
    }

    /**
     * Offsets 48 to 54 are field indices 22 to 25, which addBooleanSlot22 to addBooleanSlot25
     * write.
     */
    public boolean getBooleanSlot48() { int sB = __offset(48); return sB != 0 && 0 != bb.get(sB + bb_pos); }
    public boolean getBooleanSlot50() { int sB = __offset(50); return sB != 0 && 0 != bb.get(sB + bb_pos); }
    public boolean getBooleanSlot52() { int sB = __offset(52); return sB != 0 && 0 != bb.get(sB + bb_pos); }
    public boolean getBooleanSlot54() { int sB = __offset(54); return sB != 0 && 0 != bb.get(sB + bb_pos); }
    /**
     * Offset 56 is field index 26, which addLongSlot26 writes.
     */
    public long getLongSlot56() { int sB = __offset(56); return sB != 0?bb.getLong(sB + bb_pos):0; }
    public String getStringSlot58() { int sB = __offset(58); return sB != 0?__string(sB + bb_pos):null; }
    public String getStringSlot60() { int sB = __offset(60); return sB != 0?__string(sB + bb_pos):null; }
    /**
     * Offset 62 is field index 29, the last of the thirty slots, which addBooleanSlot29 writes.
     */
    public boolean getBooleanSlot62() { int sB = __offset(62); return sB != 0 && 0 != bb.get(sB + bb_pos); }

    /**
     * Builds a whole record in one call. Offsets added through addOffset(...) at indices 0, 1, 2, 7, 10–13,
     * 15–21, 27 and 28 are read back by the String getters, and index 21 by getNestedSlot46. Only
     * indices 3, 5 and 6, added through addInt(...), read back as ints.
     */
    public static int createRecordTable(FlatBufferBuilder sB0, int slot0Offset, int slot1Offset, int tfsposition, int tfsrelationship, double salary, int guid, int ssn, int dmvid, long locality, long productaccess, int jobrxguid, int jobphiguid, int drivinglicenseid, int payrolltypeid, boolean isactive, int creatorlocalityid, int ownerlocalityid, int caseid, int empid, int compensationid, int deviceid, int currentstaffqueueid, boolean payrollprocess, boolean hassnapshot, boolean finalcomment, boolean erxstatus, long terminationdate, int slot27Offset, int lockstatus, boolean edited) {
        // Thirty slots cover field indices 0 to 29, so every add call below must use an index in
        // that range.
        sB0.startObject(30);
        // Eight-byte fields are added first, then four-byte ones, then the one-byte booleans,
        // which keeps padding between fields small. Changing the order changes the byte layout but
        // not what the getters read, because the vtable records where each field landed.
        addLongSlot26(sB0, terminationdate);
        addLongSlot9(sB0, productaccess);
        addLongSlot8(sB0, locality);
        addDoubleSlot4(sB0, salary);
        addIntSlot28(sB0, lockstatus);
        addIntSlot27(sB0, slot27Offset);
        addIntSlot21(sB0, currentstaffqueueid);
        addIntSlot20(sB0, deviceid);
        addIntSlot19(sB0, compensationid);
        addIntSlot18(sB0, empid);
        addIntSlot17(sB0, caseid);
        addIntSlot16(sB0, ownerlocalityid);
        addIntSlot15(sB0, creatorlocalityid);
        addIntSlot13(sB0, payrolltypeid);
        addIntSlot12(sB0, drivinglicenseid);
        addIntSlot11(sB0, jobphiguid);
        addIntSlot10(sB0, jobrxguid);
        addIntSlot7(sB0, dmvid);
        addIntSlot6(sB0, ssn);
        addIntSlot5(sB0, guid);
        addIntSlot3(sB0, tfsrelationship);
        addIntSlot2(sB0, tfsposition);
        addIntSlot1(sB0, slot1Offset);
        addIntSlot0(sB0, slot0Offset);
        // The booleans come last because they are single bytes and need no alignment after the
        // wider fields.
        addBooleanSlot29(sB0, edited);
        addBooleanSlot25(sB0, erxstatus);
        addBooleanSlot24(sB0, finalcomment);
        addBooleanSlot23(sB0, hassnapshot);
        addBooleanSlot22(sB0, payrollprocess);
        addBooleanSlot14(sB0, isactive);
        // The returned offset is what a parent table stores, for example through
        // RecordRootTable.addIntSlot0, which getRecordTable reads back.
        return endRecordTable(sB0);
    }
    public static void addDoubleSlot4(FlatBufferBuilder sB0, double sB1) {
        // The third argument is the default: a value equal to it is left out unless the builder
        // forces defaults, and the getter returns 0 for the missing field anyway.
        sB0.addDouble(4, sB1, 0.0);
    }
    public static void addIntSlot0(FlatBufferBuilder sB0, int sB1) {
        // addOffset turns the absolute builder offset into a relative one at the moment the field
        // is written, so the target must already be in the builder.
        sB0.addOffset(0, sB1, 0);
    }
    public static void addLongSlot8(FlatBufferBuilder sB0, long sB1) {
        sB0.addLong(8, sB1, 0);
    }
    public static void addBooleanSlot14(FlatBufferBuilder sB0, boolean sB1) {
        sB0.addBoolean(14, sB1, false);
    }
    public static void addIntSlot1(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(1, sB1, 0);
    }
    public static void addLongSlot9(FlatBufferBuilder sB0, long sB1) {
        sB0.addLong(9, sB1, 0);
    }
    public static void addBooleanSlot22(FlatBufferBuilder sB0, boolean sB1) {
        sB0.addBoolean(22, sB1, false);
    }
    public static void addIntSlot2(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(2, sB1, 0);
    }
    public static void addLongSlot26(FlatBufferBuilder sB0, long sB1) {
        sB0.addLong(26, sB1, 0);
    }
    public static void addBooleanSlot23(FlatBufferBuilder sB0, boolean sB1) {
        sB0.addBoolean(23, sB1, false);
    }
    /**
     * Index 3 goes through addInt(...) rather than addOffset(...), like 5 and 6. These are the slots read back
     * by getIntSlot10, 14 and 16.
     */
    public static void addIntSlot3(FlatBufferBuilder sB0, int sB1) {
        sB0.addInt(3, sB1, 0);
    }
    public static void addBooleanSlot24(FlatBufferBuilder sB0, boolean sB1) {
        sB0.addBoolean(24, sB1, false);
    }
    public static void addIntSlot5(FlatBufferBuilder sB0, int sB1) {
        sB0.addInt(5, sB1, 0);
    }
    public static void addBooleanSlot25(FlatBufferBuilder sB0, boolean sB1) {
        sB0.addBoolean(25, sB1, false);
    }
    public static void addIntSlot6(FlatBufferBuilder sB0, int sB1) {
        sB0.addInt(6, sB1, 0);
    }
    public static void addBooleanSlot29(FlatBufferBuilder sB0, boolean sB1) {
        sB0.addBoolean(29, sB1, false);
    }
    public static void addIntSlot7(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(7, sB1, 0);
    }
    public static void addIntSlot10(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(10, sB1, 0);
    }
    public static void addIntSlot11(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(11, sB1, 0);
    }
    public static void addIntSlot12(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(12, sB1, 0);
    }
    public static void addIntSlot13(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(13, sB1, 0);
    }
    public static void addIntSlot15(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(15, sB1, 0);
    }
    public static void addIntSlot16(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(16, sB1, 0);
    }
    public static void addIntSlot17(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(17, sB1, 0);
    }
    public static void addIntSlot18(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(18, sB1, 0);
    }
    public static void addIntSlot19(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(19, sB1, 0);
    }
    public static void addIntSlot20(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(20, sB1, 0);
    }
    public static void addIntSlot21(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(21, sB1, 0);
    }
    public static void addIntSlot27(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(27, sB1, 0);
    }
    public static void addIntSlot28(FlatBufferBuilder sB0, int sB1) {
        sB0.addOffset(28, sB1, 0);
    }
    /**
     * Must come after all add calls for the table opened with startObject(...).
     */
    public static int endRecordTable(FlatBufferBuilder sB) {
        // endObject writes the vtable and reuses an identical vtable already in the buffer when it
        // finds one; the returned int is the table's offset.
        return sB.endObject();
    }
}
