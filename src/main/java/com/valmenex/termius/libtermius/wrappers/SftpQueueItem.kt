package com.valmenex.termius.libtermius.wrappers

import core.Unit
import functions.UnitCallback

/** An SFTP session start waiting in [NewConnectionFlowQueue]; the callback starts it. */
data class SftpQueueItem(val id: Long, val hostId: Long?, val callback: UnitCallback<Unit>?)
