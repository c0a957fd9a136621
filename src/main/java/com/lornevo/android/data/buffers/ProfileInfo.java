package com.lornevo.android.data.buffers;

import com.google.b.a_2;
import com.google.b.b_2;

import java.nio.ByteBuffer;

/**
 * A three-string table, also used by ModelCodec to hold a Country, with id, name and code in the
 * name, title and subtitle slots.
 */
public final class ProfileInfo extends b_2 {


    public void init(int _i, ByteBuffer _bb) {
        this.b = _i;
        this.c = _bb;
    }

    public final ProfileInfo assign(int _i, ByteBuffer _bb) {
        init(_i, _bb);
        return this;
    }

    public final String getName() {
        // A zero from this.a means the getter returns null. The ids follow 4 + 2 × field index:
        // name 0 → 4, title 1 → 6, subtitle 2 → 8.
        int offset = this.a(4);
        return offset != 0 ? this.c(offset + this.b) : (String)null;
    }

    public final String getTitle() {
        int offset = this.a(6);
        return offset != 0 ? this.c(offset + this.b) : (String)null;
    }

    public final String getSubtitle() {
        int offset = this.a(8);
        return offset != 0 ? this.c(offset + this.b) : (String)null;
    }

    public static int createProfileInfo(a_2 builder, int name, int title, int subtitle) {
        // The 3 equals the number of add calls that follow, indexes 0 to 2.
        builder.e(3);
        addSubtitle(builder, subtitle);
        addTitle(builder, title);
        addName(builder, name);
        return endProfileInfo(builder);
    }

    public static void addName(a_2 builder, int name) {
        builder.c(0, name, 0);
    }

    public static void addTitle(a_2 builder, int title) {
        builder.c(1, title, 0);
    }

    public static void addSubtitle(a_2 builder, int subtitle) {
        builder.c(2, subtitle, 0);
    }

    public static int endProfileInfo(a_2 builder) {
        int o = builder.f();
        return o;
    }
}
