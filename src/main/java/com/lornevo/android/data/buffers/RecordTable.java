package com.lornevo.android.data.buffers;

import com.google.b.a_2;
import com.google.b.b_2;

import java.nio.ByteBuffer;

/**
 * Read and write access to one record table. Go by index, not by parameter name: getter numbers
 * follow 4 + 2 × the index used by the matching add method. For example, addDoubleSlot4 pairs with
 * getDoubleSlot12 (4 + 2 × 4 = 12), addLongSlot26 pairs with getLongSlot56, and lockstatus, added
 * at index 28, is read back by getStringSlot60.
 */
@SuppressWarnings("unused")
public final class RecordTable extends b_2 {
    /**
     * Re-points this instance at a new position and buffer, so one object can serve many records.
     * It keeps a reference to the caller's buffer.
     */
    public void bindTable(int sB, ByteBuffer byteBuffer) {
        b = sB;
        c = byteBuffer;
    }
    public RecordTable wrapTable(int sB, ByteBuffer byteBuffer) { bindTable(sB, byteBuffer); return this; }

    /**
     * A zero from a(slot) means the slot is absent. String getters then return null, numeric
     * getters 0, and boolean getters false.
     */
    public String getStringSlot4() {
        int sB = a(4);
        return sB != 0?c(sB + b):null;
    }
    public String getStringSlot6() { int sB = a(6); return sB != 0?c(sB + b):null; }
    public String getStringSlot8() { int sB = a(8); return sB != 0?c(sB + b):null; }
    public int getIntSlot10() { int sB = a(10); return sB != 0?c.getInt(sB + b):0; }
    public double getDoubleSlot12() { int sB = a(12); return sB != 0?c.getDouble(sB + b):0; }
    public int getIntSlot14() { int sB = a(14); return sB != 0?c.getInt(sB + b):0; }
    public int getIntSlot16() { int sB = a(16); return sB != 0?c.getInt(sB + b):0; }
    public String getStringSlot18() { int sB = a(18); return sB != 0?c(sB + b):null; }
    public long getLongSlot20() { int sB = a(20); return sB != 0?c.getLong(sB + b):0; }
    public long getLongSlot22() { int sB = a(22); return sB != 0?c.getLong(sB + b):0; }
    public String getStringSlot24() { int sB = a(24); return sB != 0?c(sB + b):null; }
    public String getStringSlot26() { int sB = a(26); return sB != 0?c(sB + b):null; }
    public String getStringSlot28() { int sB = a(28); return sB != 0?c(sB + b):null; }
    public String getStringSlot30() { int sB = a(30); return sB != 0?c(sB + b):null; }
    /**
     * Any nonzero byte reads as true.
     */
    public boolean getBooleanSlot32() { int sB = a(32); return sB != 0 && 0 != c.get(sB + b); }
    public String getStringSlot34() { int sB = a(34); return sB != 0?c(sB + b):null; }
    public String getStringSlot36() { int sB = a(36); return sB != 0?c(sB + b):null; }
    public String getStringSlot38() { int sB = a(38); return sB != 0?c(sB + b):null; }
    public String getStringSlot40() { int sB = a(40); return sB != 0?c(sB + b):null; }
    public String getStringSlot42() { int sB = a(42); return sB != 0?c(sB + b):null; }
    public String getStringSlot44() { int sB = a(44); return sB != 0?c(sB + b):null; }
    /**
     * Allocates a new ProfileInfo on every call. Use the overload below in loops to reuse one
     * instance.
     */
    public ProfileInfo getNestedSlot46() { return getNestedSlot46(new ProfileInfo()); }

    /**
     * Re-points the given ProfileInfo at the nested table. When slot 46 is absent it returns null
     * and leaves the argument untouched.
     */
    public ProfileInfo getNestedSlot46(ProfileInfo profileInfo) {
        int sB = a(46);
        return sB != 0?profileInfo.assign(b(sB + b), c):null;
    }

    public boolean getBooleanSlot48() { int sB = a(48); return sB != 0 && 0 != c.get(sB + b); }
    public boolean getBooleanSlot50() { int sB = a(50); return sB != 0 && 0 != c.get(sB + b); }
    public boolean getBooleanSlot52() { int sB = a(52); return sB != 0 && 0 != c.get(sB + b); }
    public boolean getBooleanSlot54() { int sB = a(54); return sB != 0 && 0 != c.get(sB + b); }
    public long getLongSlot56() { int sB = a(56); return sB != 0?c.getLong(sB + b):0; }
    public String getStringSlot58() { int sB = a(58); return sB != 0?c(sB + b):null; }
    public String getStringSlot60() { int sB = a(60); return sB != 0?c(sB + b):null; }
    public boolean getBooleanSlot62() { int sB = a(62); return sB != 0 && 0 != c.get(sB + b); }

    /**
     * Builds a whole record in one call. Ints added through c(...) at indices 0, 1, 2, 7, 10–13,
     * 15–21, 27 and 28 are read back by the String getters, and index 21 by getNestedSlot46. Only
     * indices 3, 5 and 6, added through b(...), read back as ints.
     */
    public static int createRecordTable(a_2 sB0, int slot0Offset, int slot1Offset, int tfsposition, int tfsrelationship, double salary, int guid, int ssn, int dmvid, long locality, long productaccess, int jobrxguid, int jobphiguid, int drivinglicenseid, int payrolltypeid, boolean isactive, int creatorlocalityid, int ownerlocalityid, int caseid, int empid, int compensationid, int deviceid, int currentstaffqueueid, boolean payrollprocess, boolean hassnapshot, boolean finalcomment, boolean erxstatus, long terminationdate, int slot27Offset, int lockstatus, boolean edited) {
        // 30 covers indices 0–29, and 29 is the highest used below. Adding an index of 30 or more
        // needs this raised.
        sB0.e(30);
        // Values go in by size, largest first: 8-byte long and double, then 4-byte ints, then
        // booleans. Keep new fields in the matching group.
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
        addBooleanSlot29(sB0, edited);
        addBooleanSlot25(sB0, erxstatus);
        addBooleanSlot24(sB0, finalcomment);
        addBooleanSlot23(sB0, hassnapshot);
        addBooleanSlot22(sB0, payrollprocess);
        addBooleanSlot14(sB0, isactive);
        return endRecordTable(sB0);
    }
    public static void addDoubleSlot4(a_2 sB0, double sB1) {
        sB0.a(4, sB1, 0.0);
    }
    public static void addIntSlot0(a_2 sB0, int sB1) {
        sB0.c(0, sB1, 0);
    }
    public static void addLongSlot8(a_2 sB0, long sB1) {
        sB0.a(8, sB1, 0);
    }
    public static void addBooleanSlot14(a_2 sB0, boolean sB1) {
        sB0.a(14, sB1, false);
    }
    public static void addIntSlot1(a_2 sB0, int sB1) {
        sB0.c(1, sB1, 0);
    }
    public static void addLongSlot9(a_2 sB0, long sB1) {
        sB0.a(9, sB1, 0);
    }
    public static void addBooleanSlot22(a_2 sB0, boolean sB1) {
        sB0.a(22, sB1, false);
    }
    public static void addIntSlot2(a_2 sB0, int sB1) {
        sB0.c(2, sB1, 0);
    }
    public static void addLongSlot26(a_2 sB0, long sB1) {
        sB0.a(26, sB1, 0);
    }
    public static void addBooleanSlot23(a_2 sB0, boolean sB1) {
        sB0.a(23, sB1, false);
    }
    /**
     * Index 3 goes through b(...) rather than c(...), like 5 and 6. These are the slots read back
     * by getIntSlot10, 14 and 16.
     */
    public static void addIntSlot3(a_2 sB0, int sB1) {
        sB0.b(3, sB1, 0);
    }
    public static void addBooleanSlot24(a_2 sB0, boolean sB1) {
        sB0.a(24, sB1, false);
    }
    public static void addIntSlot5(a_2 sB0, int sB1) {
        sB0.b(5, sB1, 0);
    }
    public static void addBooleanSlot25(a_2 sB0, boolean sB1) {
        sB0.a(25, sB1, false);
    }
    public static void addIntSlot6(a_2 sB0, int sB1) {
        sB0.b(6, sB1, 0);
    }
    public static void addBooleanSlot29(a_2 sB0, boolean sB1) {
        sB0.a(29, sB1, false);
    }
    public static void addIntSlot7(a_2 sB0, int sB1) {
        sB0.c(7, sB1, 0);
    }
    public static void addIntSlot10(a_2 sB0, int sB1) {
        sB0.c(10, sB1, 0);
    }
    public static void addIntSlot11(a_2 sB0, int sB1) {
        sB0.c(11, sB1, 0);
    }
    public static void addIntSlot12(a_2 sB0, int sB1) {
        sB0.c(12, sB1, 0);
    }
    public static void addIntSlot13(a_2 sB0, int sB1) {
        sB0.c(13, sB1, 0);
    }
    public static void addIntSlot15(a_2 sB0, int sB1) {
        sB0.c(15, sB1, 0);
    }
    public static void addIntSlot16(a_2 sB0, int sB1) {
        sB0.c(16, sB1, 0);
    }
    public static void addIntSlot17(a_2 sB0, int sB1) {
        sB0.c(17, sB1, 0);
    }
    public static void addIntSlot18(a_2 sB0, int sB1) {
        sB0.c(18, sB1, 0);
    }
    public static void addIntSlot19(a_2 sB0, int sB1) {
        sB0.c(19, sB1, 0);
    }
    public static void addIntSlot20(a_2 sB0, int sB1) {
        sB0.c(20, sB1, 0);
    }
    public static void addIntSlot21(a_2 sB0, int sB1) {
        sB0.c(21, sB1, 0);
    }
    public static void addIntSlot27(a_2 sB0, int sB1) {
        sB0.c(27, sB1, 0);
    }
    public static void addIntSlot28(a_2 sB0, int sB1) {
        sB0.c(28, sB1, 0);
    }
    /**
     * Must come after all add calls for the table opened with e(...).
     */
    public static int endRecordTable(a_2 sB) {
        return sB.f();
    }
}
