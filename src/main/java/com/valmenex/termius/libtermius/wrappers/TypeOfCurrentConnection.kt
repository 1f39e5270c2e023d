package com.valmenex.termius.libtermius.wrappers

/** Which queue's head is connecting; [isOnlyItem] is true when nothing waits behind it. */
sealed class TypeOfCurrentConnection {
    data class TerminalConnection(val isOnlyItem: Boolean) : TypeOfCurrentConnection()
    data class PortForwardingConnection(val isOnlyItem: Boolean) : TypeOfCurrentConnection()
    data class SftpConnection(val isOnlyItem: Boolean) : TypeOfCurrentConnection()
    object Unknown : TypeOfCurrentConnection()
}
