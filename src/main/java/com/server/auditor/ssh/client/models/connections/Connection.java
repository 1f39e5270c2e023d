package com.server.auditor.ssh.client.models.connections;

/**
 * A request to open a connection to a host.
 */
public class Connection {

    private final long id;
    private final Long hostId;

    public Connection(long id, Long hostId) {
        this.id = id;
        this.hostId = hostId;
    }

    public long getId() {
        return id;
    }

    public Long getHostId() {
        return hostId;
    }
}
