package com.valvato.app.bub;

/**
 * Menu resource IDs use type byte 0x0D, separate from the 0x03 used for layouts.
 */
public final class R$menu {
    /**
     * 2131558400 is 0x7F0D0000, entry 0, the only menu entry.
     */
    public static final int main = 2131558400;

    public R$menu() {
    }
}
