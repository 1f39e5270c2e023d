package com.server.auditor.ssh.client.ssh.creators.common.base;

import com.valmenex.terminal.transport.common.base.Transport;

/**
 * Makes the transport a session runs over; may give null when none can be made.
 */
public interface TransportCreator<T extends Transport> {

    T create();
}
