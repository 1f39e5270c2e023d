package com.valmenex.termius.libtermius.wrappers

import callbacks.TerminalSessionCallback
import com.server.auditor.ssh.client.models.connections.Connection

/** A terminal connection waiting in [NewConnectionFlowQueue]. */
data class TerminalSessionQueueItem(
    val id: Long,
    val hostId: Long?,
    val connection: Connection,
    val callback: TerminalSessionCallback
)
