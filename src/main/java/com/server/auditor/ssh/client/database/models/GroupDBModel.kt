package com.server.auditor.ssh.client.database.models

/**
 * A row of the groups table; parentGroupId is null for a top-level group.
 */
data class GroupDBModel(val idInDatabase: Long, val title: String, val parentGroupId: Long?, var isShared: Boolean)
