/*
 * Builds a random string from two random UUIDs by dropping their hyphens and uppercasing each
 * lowercase letter with probability one half. This gives 64 hex characters in mixed case.
 */
package com.dalreno.idiom.utils;

import java.util.Random;
import java.util.UUID;

public class UUIDUtils {

    private static final String TAG = UUIDUtils.class.getSimpleName();
    private static final boolean DEBUG = false;

    /**
     * random upper and lower case, removed "-"
    */
    public static String gen() {
        String p = String.format("%s%s", UUID.randomUUID().toString(), UUID.randomUUID().toString());
        StringBuilder sBuilder = new StringBuilder();
        int r, c;

        for (char ch : p.toCharArray()) {
            c = ch;
            switch (ch) {
                // This break leaves only the switch, so a hyphen is skipped without being
                // appended.
                case '-': break ;
                default:
                    if(c >= 'a' && c <= 'z') {
                        r = new Random().nextInt(2);
                        // Subtracting 32 maps ASCII 'a'..'z' to 'A'..'Z'; digits pass through
                        // unchanged.
                        if (r == 0) c -= 32;
            }
            sBuilder.append((char) c);
            }
        }
        return sBuilder.toString();
    }
}
