package com.server.auditor.ssh.client.database.models

/**
 * A row of the tag-host links table.
 */
data class TagHostDBModel(val idInDatabase: Long, val tagId: Long, val hostId: Long, var isShared: Boolean)
