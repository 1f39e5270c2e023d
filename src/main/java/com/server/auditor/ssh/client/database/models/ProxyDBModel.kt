package com.server.auditor.ssh.client.database.models

/**
 * A row of the proxies table: the proxy of a host's config and the identity it signs in with.
 */
data class ProxyDBModel(val idInDatabase: Long, val hostId: Long, val identityId: Long?, var isShared: Boolean)
