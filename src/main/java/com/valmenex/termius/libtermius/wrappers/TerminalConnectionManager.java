package com.valmenex.termius.libtermius.wrappers;

import android.os.Handler;
import android.os.Looper;

import com.server.auditor.ssh.client.models.connections.Connection;
import com.valmenex.terminal.TerminalEngine;

import callbacks.TerminalSessionCallback;

/**
 * Opens terminal sessions on the terminal engine. Starts handed in for later wait in its own queue, the main
 * thread's, and run once the current work there is done.
 */
public final class TerminalConnectionManager {

    private static final Handler startQueue = new Handler(Looper.getMainLooper());

    private TerminalConnectionManager() {
    }

    public static void startTerminalSession(Connection connection, TerminalSessionCallback callback) {
        long sessionId = TerminalEngine.openSession(connection.getId());
        callback.onSessionStarted(sessionId);
    }

    public static void enqueueStartTerminalSession(Connection connection, TerminalSessionCallback callback) {
        startQueue.post(() -> startTerminalSession(connection, callback));
    }
}
