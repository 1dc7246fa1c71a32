package com.parse;

/** Robolectric creates the Application, and so initialises Parse, once per test in one process. */
public final class ParseReset {

    private ParseReset() {
    }

    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
