package callbacks;

/**
 * Told when the terminal session of a connection has been opened.
 */
public interface TerminalSessionCallback {

    void onSessionStarted(long sessionId);
}
