/*
 * Generates five ids with UUIDUtils.gen and expects each to be exactly 64 hex digits, with both
 * lower-case and upper-case letters appearing across the five.
 */
package com.dalreno.idiom.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UUIDUtilsTest {
    @Test
    public void genGivesSixtyFourHexCharactersInMixedCase() {
        String all = "";
        for (int i = 0; i < 5; i++) {
            String id = UUIDUtils.gen();
            assertTrue(id, id.matches("[0-9a-fA-F]{64}"));
            all += id;
        }
        // Checked on all five joined, since a single id need not contain both cases.
        assertTrue(all.matches(".*[a-f].*") && all.matches(".*[A-F].*"));
    }
}
