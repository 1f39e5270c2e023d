package com.server.auditor.ssh.client.database.models

/**
 * A row of the hosts table.
 */
data class HostDBModel(val idInDatabase: Long, val groupId: Long?, var isShared: Boolean)
