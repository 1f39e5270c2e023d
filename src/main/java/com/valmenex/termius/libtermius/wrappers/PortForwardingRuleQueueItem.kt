package com.valmenex.termius.libtermius.wrappers

/** A port-forwarding rule start waiting in [NewConnectionFlowQueue]; the callback starts it. */
data class PortForwardingRuleQueueItem(val id: Long, val hostId: Long?, val callback: (() -> Unit)?)
