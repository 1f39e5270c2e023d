/*
 * Exercises the shared NewConnectionFlowQueue singleton, which keeps separate queues for terminal
 * sessions, port forwarding and SFTP and starts only the head of each. The next entry starts when
 * the head finishes connecting or is disconnected. Because INSTANCE lives across tests, the @After
 * hook empties every queue. Each callback appends a label to started, so assertions read which
 * starts happened and in what order.
 */
package com.valmenex.termius.libtermius.wrappers

import android.os.Looper
import callbacks.TerminalSessionCallback
import com.server.auditor.ssh.client.models.connections.Connection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewConnectionFlowQueueTest {

    private val queue = NewConnectionFlowQueue.INSTANCE
    private val started = mutableListOf<String>()

    /**
     * Connection(id, 100 + id) gives connection 1 the host id 101, which terminalConnectionHostId
     * reports while that connection is the head.
     */
    private fun terminal(id: Long) =
        queue.startTerminalSession(Connection(id, 100 + id), TerminalSessionCallback { started += "terminal $id" })

    private fun callback(name: String): () -> Unit = { started += name }

    @After
    fun emptyQueues() {
        queue.onCancelAll()
        queue.onCancelAllPortForwarding()
        // SFTP entries are drained by finishing the head again and again until the size reaches
        // zero.
        while (queue.sftpQueueSize() > 0) queue.onFinishSftpConnecting()
    }

    @Test
    fun terminalStartsRunOneAtATimeThroughTheTerminalEngine() {
        terminal(1)
        terminal(2)
        terminal(3)
        // Three requests are queued, but only the first has started.
        assertEquals(listOf("terminal 1"), started)
        assertEquals(101L, queue.terminalConnectionHostId)

        queue.onFinishTerminalSessionConnecting()
        queue.onDisconnectTerminalSession(3) // still waiting: nothing happens
        assertEquals(listOf("terminal 1", "terminal 2"), started)
        // Disconnecting terminal 2 while it is the head starts terminal 3.
        queue.onDisconnectTerminalSession(2)
        assertEquals(listOf("terminal 1", "terminal 2", "terminal 3"), started)

        // a restart goes through the connection manager's own queue and runs once the main thread is free
        queue.keepTerminalConnectionForRestart()
        // The restart does not start anything synchronously; it runs only after the main looper is
        // idled.
        assertEquals(3, started.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("terminal 3", started.last())
        queue.onCancelAll()
        assertEquals(0, queue.terminalSessionQueueSize())
    }

    @Test
    fun portForwardingAndSftpQueuesAdvanceOnFinishAndDisconnectOfTheHead() {
        queue.startPortForwarding(1, 11L, callback("pf 1"))
        queue.startPortForwarding(2, 12L, callback("pf 2"))
        queue.startSftpSession(5, 15L, callback("sftp 5"))
        queue.startSftpSession(6, 16L, callback("sftp 6"))
        // Each kind starts its own head independently, so pf 1 and sftp 5 both run at once.
        assertEquals(listOf("pf 1", "sftp 5"), started)
        assertTrue(queue.isPortForwardingInQueue(2))
        assertFalse(queue.isPortForwardingInQueue(3))
        // The result is the given list followed by every queued id, head first: [7] plus 1 and 2.
        assertEquals(listOf(7, 1, 2), queue.getPortForwardingQueuedIds(listOf(7)))

        queue.onDisconnectPortForwardingConnecting(2) // not the head
        queue.onDisconnectSftpConnecting(6)
        // The size stays 2, so disconnecting an entry other than the head leaves the queue
        // unchanged; the same holds for SFTP entry 6.
        assertEquals(2, queue.portForwardingQueueSize())
        queue.onDisconnectPortForwardingConnecting(1)
        queue.onFinishSftpConnecting()
        assertEquals(listOf("pf 1", "sftp 5", "pf 2", "sftp 6"), started)
        // The host ids now come from the new heads: 12 for pf 2 and 16 for sftp 6.
        assertEquals(12L, queue.portForwardingHostId)
        assertEquals(16L, queue.sftpConnectionHostId)

        // restart puts the head behind itself: it runs again when it finishes
        queue.keepPortForwardingConnectionForRestart()
        queue.keepSftpConnectionForRestart()
        queue.onFinishPortForwardingConnecting()
        queue.onFinishSftpConnecting()
        // Finishing each restarted head starts it once more, so pf 2 and sftp 6 run again.
        assertEquals(listOf("pf 2", "sftp 6"), started.takeLast(2))
        queue.onCancelAllPortForwarding()
        assertEquals(0, queue.portForwardingQueueSize())
    }

    @Test
    fun typeOfCurrentConnectionPrefersTerminalThenPortForwardingThenSftp() {
        // With every queue empty, the type is Unknown.
        assertEquals(TypeOfCurrentConnection.Unknown, queue.typeOfCurrentConnection())
        queue.startSftpSession(1, null, callback("sftp"))
        // The flag is true while the winning queue holds one entry and false when port forwarding
        // holds two; terminal wins over port forwarding, which wins over SFTP.
        assertEquals(TypeOfCurrentConnection.SftpConnection(true), queue.typeOfCurrentConnection())
        queue.startPortForwarding(1, null, callback("pf 1"))
        queue.startPortForwarding(2, null, callback("pf 2"))
        assertEquals(TypeOfCurrentConnection.PortForwardingConnection(false), queue.typeOfCurrentConnection())
        terminal(1)
        assertEquals(TypeOfCurrentConnection.TerminalConnection(true), queue.typeOfCurrentConnection())
    }
}
