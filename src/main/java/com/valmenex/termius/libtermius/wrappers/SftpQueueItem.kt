package com.valmenex.termius.libtermius.wrappers

/** An SFTP session start waiting in [NewConnectionFlowQueue]; the callback starts it. */
data class SftpQueueItem(val id: Long, val hostId: Long?, val callback: (() -> Unit)?)
