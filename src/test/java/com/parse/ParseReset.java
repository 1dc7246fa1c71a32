/*
 * Test helper that clears Parse's process-wide state between tests. It lives in com.parse to get
 * package-level access to Parse's members. TestHost calls dropEventuallyQueue before each test and
 * reset after it.
 */
package com.parse;

import org.robolectric.util.ReflectionHelpers;

/** Robolectric creates the Application, and so initialises Parse, once per test in one process. */
public final class ParseReset {

    private ParseReset() {
    }

    public static void reset() {
        Parse.eventuallyQueue = null;
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }

    /**
     * Drops the eventually queue Parse built in the background as the app started, maybe before the test could
     * grant the permissions a device grants at install (without ACCESS_NETWORK_STATE the queue never sends): the
     * next use builds it again. Under Parse's lock, so a build still running can't put its queue back afterwards;
     * and stopped, so that a queue built after the grant doesn't send the new queue's commands in its place.
     */
    public static void dropEventuallyQueue() {
        // Reads Parse's private MUTEX by reflection, so this block excludes Parse's own code that
        // locks the same object.
        synchronized (ReflectionHelpers.<Object>getStaticField(Parse.class, "MUTEX")) {
            if (Parse.eventuallyQueue != null) {
                Parse.eventuallyQueue.pause();
            }
            Parse.eventuallyQueue = null;
        }
    }
}
