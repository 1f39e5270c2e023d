package com.server.auditor.ssh.client.database.models

/**
 * A row of the tags table.
 */
data class TagDBModel(val idInDatabase: Long, var isShared: Boolean)
