/*
 * Builds a port forwarding session by taking a transport from the supplied creator, wrapping it in
 * a PortForwardingSession and registering it in SessionStorage under the given session id. The
 * constructor passes all three values unchanged to SessionCreator.
 */
package com.valmenex.termius.libtermius.wrappers;

import com.server.auditor.ssh.client.ssh.creators.common.base.SessionCreator;
import com.server.auditor.ssh.client.ssh.creators.common.base.TransportCreator;

import kotlin.jvm.internal.Intrinsics;

import storage.SessionStorage;

public final class PortForwardingSessionCreator extends SessionCreator<PortForwardingSession, PortForwardingSessionTransport> {
    public PortForwardingSessionCreator(long sessionId, SessionStorage storage, TransportCreator<PortForwardingSessionTransport> creator) {
        super(sessionId, storage, creator);
    }

    /**
     * Fails with an exception if the creator returns null. The transport must be a
     * PortForwardingSessionTransport, or ClassCastException is thrown.
     */
    @Override
    protected PortForwardingSession createImpl(long sessionId, SessionStorage storage, TransportCreator<PortForwardingSessionTransport> creator) {
        // These checks throw before the creator runs, so a null storage or creator never causes a
        // transport to be created.
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(creator, "creator");
        PortForwardingSessionTransport transport = creator.create();
        Intrinsics.checkNotNullExpressionValue(transport, "creator.create()");
        PortForwardingSession session = new PortForwardingSession(transport);
        // The session is stored before it is returned, so storage already holds it under sessionId
        // when the caller receives it.
        storage.savePFSession(sessionId, session);
        return session;
    }
}
