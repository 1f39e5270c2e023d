package com.valmenex.termius.libtermius.wrappers;

import com.valmenex.terminal.transport.common.base.Transport;

/**
 * The transport a port-forwarding session runs over.
 */
public class PortForwardingSessionTransport extends Transport {
}
