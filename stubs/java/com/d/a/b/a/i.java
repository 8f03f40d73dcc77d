package com.d.a.b.a;

/**
 * Stand-in for the text helper of a bundled library that the code calls under its shrunk
 * (ProGuard) name com.d.a.b.a.i.
 */
public class i {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
