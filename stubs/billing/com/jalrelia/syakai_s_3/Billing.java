/*
 * Stand-in for the store's billing service, which no package registry serves. It answers
 * unpaid: the gold item is not owned, and a purchase does not complete. Only a test's own call
 * to setOwned may change that.
 */
package com.jalrelia.syakai_s_3;

public class Billing {
    private static boolean owned = false;

    /** Whether the store holds a purchase of the item (a restore asks this). */
    public static boolean isOwned(String item) {
        return owned;
    }

    /** Asks the store to buy the item; true when the purchase completed. */
    public static boolean purchase(String item) {
        return owned;
    }

    /** For tests only. */
    static void setOwned(boolean value) {
        owned = value;
    }
}
