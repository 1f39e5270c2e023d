package com.server.auditor.ssh.client.database.models.credentialssharing

/**
 * A link between a host's SSH config and an identity.
 */
data class SharedSshConfigIdentityDBModel(val idInDatabase: Long, val hostId: Long, val identityId: Long, var isShared: Boolean)
