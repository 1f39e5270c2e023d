package com.server.auditor.ssh.client.database.models

/**
 * A row of the identities table; sshKeyId is the key it signs in with, if any.
 */
data class IdentityDBModel(val idInDatabase: Long, val sshKeyId: Long?, var isShared: Boolean)
