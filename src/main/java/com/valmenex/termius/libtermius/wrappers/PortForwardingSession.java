package com.valmenex.termius.libtermius.wrappers;

/**
 * A port-forwarding session over its transport.
 */
public class PortForwardingSession {

    private final PortForwardingSessionTransport transport;

    public PortForwardingSession(PortForwardingSessionTransport transport) {
        this.transport = transport;
    }
}
