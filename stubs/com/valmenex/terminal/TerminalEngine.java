/*
 * STAND-IN for the native terminal engine that opens SSH and Telnet sessions. The engine can't be had here;
 * this plain stand-in opens no network connection: it only hands out a new session id for each session it
 * is asked to open, so that the app's connection code runs.
 */
package com.valmenex.terminal;

import java.util.concurrent.atomic.AtomicLong;

public final class TerminalEngine {

    private static final AtomicLong lastSessionId = new AtomicLong();

    private TerminalEngine() {
    }

    /** Opens the terminal session of a connection and gives its id. */
    public static long openSession(long connectionId) {
        return lastSessionId.incrementAndGet();
    }
}
