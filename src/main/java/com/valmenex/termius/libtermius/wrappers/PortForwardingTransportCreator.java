package com.valmenex.termius.libtermius.wrappers;

import com.server.auditor.ssh.client.ssh.creators.common.base.TransportCreator;

/**
 * Makes the transport that a port-forwarding session runs over.
 */
public final class PortForwardingTransportCreator implements TransportCreator<PortForwardingSessionTransport> {

    @Override
    public PortForwardingSessionTransport create() {
        return new PortForwardingSessionTransport();
    }
}
