package com.server.auditor.ssh.client.database.models

/**
 * A row of the ssh keys table.
 */
data class SshKeyDBModel(val idInDatabase: Long, var isShared: Boolean)
