/*
 * Serializes new connection attempts into three independent FIFO queues, one each for terminal
 * sessions, port forwarding rules and SFTP sessions, kept in static fields behind the single
 * INSTANCE. In each queue the head item is the one currently connecting and the items behind it
 * wait their turn. A start call appends its item and launches it at once only if the queue was
 * empty beforehand. A finish call, or a disconnect call matching the head's id, removes the head
 * and launches the new head, so callers must report each outcome or the queue stalls.
 */
package com.valmenex.termius.libtermius.wrappers;

import com.server.auditor.ssh.client.models.connections.Connection;

import callbacks.TerminalSessionCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NewConnectionFlowQueue {

    public static final NewConnectionFlowQueue INSTANCE = new NewConnectionFlowQueue();

    /**
     * Static ConcurrentLinkedQueues, so all threads share one set of queues, and size() walks the
     * whole queue on each call.
     */
    private static final ConcurrentLinkedQueue<TerminalSessionQueueItem> terminalSessionQueue = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<PortForwardingRuleQueueItem> portForwardingQueue = new ConcurrentLinkedQueue<>();
    private static final ConcurrentLinkedQueue<SftpQueueItem> sftpQueue = new ConcurrentLinkedQueue<>();

    private NewConnectionFlowQueue() {

    }

    /**
     * Both the immediate start and the hand-off to the next waiting item go through this single
     * path into TerminalConnectionManager.
     */
    private void performStart(Connection connection, TerminalSessionCallback callback) {
        TerminalConnectionManager.startTerminalSession(connection, callback);
    }

    /**
     * Returns null both when the queue is empty and when the head item carries a null host id.
     */
    public final Long getPortForwardingHostId() {
        PortForwardingRuleQueueItem portForwardingRuleQueueItem = portForwardingQueue.peek();
        return portForwardingRuleQueueItem != null ? portForwardingRuleQueueItem.getHostId() : null;
    }

    public final List<Integer> getPortForwardingQueuedIds(List<Integer> activeSessionIds) {
        Intrinsics.checkNotNullParameter(activeSessionIds, "activeSessionIds");
        // The size hint only presizes the list. Each long id is narrowed to int when added, so ids
        // outside the int range are truncated.
        Collection<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(portForwardingQueue, 10));
        Iterator<PortForwardingRuleQueueItem> iterator = portForwardingQueue.iterator();

        while(iterator.hasNext()) {
            PortForwardingRuleQueueItem item = iterator.next();
            ids.add((int)item.getId());
        }

        // Active ids come first, then queued ids in queue order, with duplicates kept: active [3]
        // with queued 7 and 9 gives [3, 7, 9].
        return CollectionsKt.plus(activeSessionIds, ids);
    }

    public final Long getSftpConnectionHostId() {
        SftpQueueItem sftpQueueItem = sftpQueue.peek();
        return sftpQueueItem != null ? sftpQueueItem.getHostId() : null;
    }

    public final Long getTerminalConnectionHostId() {
        TerminalSessionQueueItem terminalSessionQueueItem = terminalSessionQueue.peek();
        return terminalSessionQueueItem != null ? terminalSessionQueueItem.getHostId() : null;
    }

    /**
     * A linear scan that matches any position in the queue, not only the item currently
     * connecting.
     */
    public final boolean isPortForwardingInQueue(long id) {
        if (portForwardingQueue.isEmpty()) return false;

        Iterator<PortForwardingRuleQueueItem> iterator = portForwardingQueue.iterator();

        while (iterator.hasNext()) {
            PortForwardingRuleQueueItem item = iterator.next();
            if (item.getId() == id) {
                return true;
            }
        }
        return false;
    }

    public final void keepPortForwardingConnectionForRestart() {
        PortForwardingRuleQueueItem item = portForwardingQueue.peek();
        // Appends the head item again at the tail, so the same item sits in the queue twice until
        // the head is polled. It is then launched again when it reaches the front.
        if(item != null) {
            portForwardingQueue.add(item);
        }
    }

    public final void keepSftpConnectionForRestart() {
        SftpQueueItem item = sftpQueue.peek();
        if(item != null) {
            sftpQueue.add(item);
        }
    }

    public final void keepTerminalConnectionForRestart() {
        TerminalSessionQueueItem item = terminalSessionQueue.peek();
        if(item != null) {
            // Unlike the other two keep methods, this one hands the head item to
            // TerminalConnectionManager instead of re-adding it to this queue.
            TerminalConnectionManager.enqueueStartTerminalSession(item.getConnection(), item.getCallback());
        }
    }

    public final void onCancelAll() {
        // Clears only the terminal queue. Port forwarding has its own cancel method, and SFTP has
        // none.
        terminalSessionQueue.clear();
    }

    public final void onCancelAllPortForwarding() {
        portForwardingQueue.clear();
    }

    public final void onDisconnectPortForwardingConnecting(long id) {
        PortForwardingRuleQueueItem current = portForwardingQueue.peek();
        // A disconnect for an id that is only waiting is ignored, and that item stays queued.
        if(current != null && current.getId() == id) {
            portForwardingQueue.poll();
            PortForwardingRuleQueueItem next = portForwardingQueue.peek();
            if(next != null) {
                Function0<Unit> callback = next.getCallback();
                if(callback != null) {
                    callback.invoke();
                }
            }
        }
    }

    public final void onDisconnectSftpConnecting(long id) {
        SftpQueueItem current = sftpQueue.peek();
        if(current != null && current.getId() == id) {
            sftpQueue.poll();
            SftpQueueItem next = sftpQueue.peek();
            if(next != null) {
                Function0<Unit> callback = next.getCallback();
                if(callback != null) {
                    callback.invoke();
                }
            }
        }
    }

    public final void onDisconnectTerminalSession(long id) {
        TerminalSessionQueueItem currentItem = terminalSessionQueue.peek();
        if(currentItem != null && currentItem.getId() == id) {
            terminalSessionQueue.poll();
            TerminalSessionQueueItem nextItem = terminalSessionQueue.peek();
            if(nextItem != null) {
                performStart(nextItem.getConnection(), nextItem.getCallback());
            }
        }
    }

    public final void onFinishPortForwardingConnecting() {
        // Polls unconditionally. On an empty queue, poll and peek both return null and nothing
        // runs.
        portForwardingQueue.poll();
        PortForwardingRuleQueueItem next = portForwardingQueue.peek();
        if(next != null) {
            Function0<Unit> callback = next.getCallback();
            if(callback != null) {
                callback.invoke();
            }
        }
    }

    public final void onFinishSftpConnecting() {
        sftpQueue.poll();
        SftpQueueItem next = sftpQueue.peek();
        if(next != null) {
            Function0<Unit> callback = next.getCallback();
            if(callback != null) {
                callback.invoke();
            }
        }
    }

    public final void onFinishTerminalSessionConnecting() {
        terminalSessionQueue.poll();
        TerminalSessionQueueItem nextItem = terminalSessionQueue.peek();
        if(nextItem != null) {
            performStart(nextItem.getConnection(), nextItem.getCallback());
        }
    }

    public final int portForwardingQueueSize() {
        return portForwardingQueue.size();
    }

    public final int sftpQueueSize() {
        return sftpQueue.size();
    }

    public final void startPortForwarding(long id, Long hostId, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        PortForwardingRuleQueueItem currentItem = portForwardingQueue.peek();
        // The head is read before adding, so a null head means this item became the head and must
        // be started here. Nothing else would start it.
        portForwardingQueue.add(new PortForwardingRuleQueueItem(id, hostId, callback));
        if(currentItem == null) {
            // The callback runs synchronously on the caller's thread.
            callback.invoke();
        }
    }

    /**
     * The int id is widened to long for the queue item, so onDisconnectSftpConnecting matches it
     * by the same numeric value.
     */
    public final void startSftpSession(int id, Long hostId, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        SftpQueueItem currentItem = sftpQueue.peek();
        sftpQueue.add(new SftpQueueItem(id,hostId, callback));
        if(currentItem == null) {
            callback.invoke();
        }
    }

    public final void startTerminalSession(Connection connection, TerminalSessionCallback callback) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        TerminalSessionQueueItem terminalSessionQueueItem = terminalSessionQueue.peek();
        terminalSessionQueue.add(
            new TerminalSessionQueueItem(
                connection.getId(),
                connection.getHostId(),
                connection,
                callback
            )
        );
        if(terminalSessionQueueItem == null) {
            performStart(connection, callback);
        }
    }

    public final int terminalSessionQueueSize() {
        return terminalSessionQueue.size();
    }

    /**
     * Priority is terminal, then port forwarding, then SFTP. The flag is true when only the head
     * item is queued, so a terminal queue of size 2 gives TerminalConnection(false).
     */
    public final TypeOfCurrentConnection typeOfCurrentConnection() {
        if (!terminalSessionQueue.isEmpty()) {
            return new TypeOfCurrentConnection.TerminalConnection(terminalSessionQueue.size() == 1);
        } else if (!portForwardingQueue.isEmpty()) {
            return new TypeOfCurrentConnection.PortForwardingConnection(portForwardingQueue.size() == 1);
        } else if (!sftpQueue.isEmpty()) {
            return new TypeOfCurrentConnection.SftpConnection(sftpQueue.size() == 1);
        } else {
            return TypeOfCurrentConnection.Unknown.INSTANCE;
        }
    }
}
