/*
 * Keeps port forwarding sessions in a ConcurrentHashMap keyed by session id, so threads can save
 * and look them up without extra locking.
 */
package storage;

import com.valmenex.termius.libtermius.wrappers.PortForwardingSession;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The live sessions, by id.
 */
public class SessionStorage {

    private final ConcurrentHashMap<Long, PortForwardingSession> portForwardingSessions = new ConcurrentHashMap<>();

    public void savePFSession(long sessionId, PortForwardingSession session) {
        // Saving under an existing id replaces the earlier session; a null session is rejected
        // with NullPointerException.
        portForwardingSessions.put(sessionId, session);
    }

    public PortForwardingSession getPFSession(long sessionId) {
        return portForwardingSessions.get(sessionId);
    }
}
