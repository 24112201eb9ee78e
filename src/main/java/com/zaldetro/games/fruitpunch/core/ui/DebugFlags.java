/*
 * Bit-set debug modes; hasFlag is true when either bit set contains the other, so
 * TABLE_LINES.hasFlag(ALL) is true since 2 & 6 == 2.
 */
package com.zaldetro.games.fruitpunch.core.ui;

/**
 * Simple class for defining actor's debug flags.
 */
public class DebugFlags {
    public static final DebugFlags ALL = new DebugFlags(2 | 4);
    public static final DebugFlags OFF = new DebugFlags(1);
    public static final DebugFlags TABLE_LINES = new DebugFlags(2);
    public static final DebugFlags ACTORS = new DebugFlags(4);

    protected int bits;

    private DebugFlags (int bits) {
        this.bits = bits;
    }

    public boolean hasFlag(DebugFlags flag) {
        return ((bits & flag.bits) == flag.bits) || ((bits & flag.bits) == bits);
    }
}
