/*
 * Base for building a session of type S from a fixed id, storage and transport creator. create is
 * final and passes the three constructor values straight to the subclass's createImpl, which
 * decides how the transport is used and how the session is stored.
 */
package com.server.auditor.ssh.client.ssh.creators.common.base;

import com.valmenex.terminal.transport.common.base.Transport;

import storage.SessionStorage;

/**
 * Creates a session from the transport its creator makes; subclasses say how, and store it.
 */
public abstract class SessionCreator<S, T extends Transport> {

    private final long sessionId;
    private final SessionStorage storage;
    private final TransportCreator<T> creator;

    protected SessionCreator(long sessionId, SessionStorage storage, TransportCreator<T> creator) {
        this.sessionId = sessionId;
        this.storage = storage;
        this.creator = creator;
    }

    public final S create() {
        return createImpl(sessionId, storage, creator);
    }

    protected abstract S createImpl(long sessionId, SessionStorage storage, TransportCreator<T> creator);
}
