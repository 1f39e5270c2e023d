package com.server.auditor.ssh.client.database.models

/**
 * A link between a host's Telnet config and an identity.
 */
data class SharedTelnetConfigIdentityDBModel(val idInDatabase: Long, val hostId: Long, val identityId: Long, var isShared: Boolean)
