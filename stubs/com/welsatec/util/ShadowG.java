// Stand-in for the game's native library, which is not here: a Robolectric shadow of g that
// prints each value the game is handed and keeps it in HANDED; i(id) gives id back.
package com.welsatec.util;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(g.class)
public class ShadowG {
    public static final List<String> HANDED = new ArrayList<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void OnConsole(String key, String value) {
        Hand("OnConsole " + key + "=" + value);
    }

    @Implementation
    protected static void OnInputText(String text, int length) {
        Hand("OnInputText " + text + " " + length);
    }

    @Implementation
    protected static void f(int index, int result) {
        Hand("f " + index + " " + result);
    }

    @Implementation
    protected static int i(int id) {
        return id;
    }

    private static void Hand(String value) {
        System.out.println("game <- " + value);
        HANDED.add(value);
    }
}
