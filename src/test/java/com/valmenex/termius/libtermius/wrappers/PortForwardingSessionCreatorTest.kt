/*
 * Checks that PortForwardingSessionCreator turns the transport from its creator into a session
 * stored in SessionStorage under the given id. It also checks that a creator yielding null throws
 * NullPointerException and leaves nothing stored.
 */
package com.valmenex.termius.libtermius.wrappers

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import storage.SessionStorage

class PortForwardingSessionCreatorTest {

    @Test
    fun theTransportBecomesASessionStoredUnderItsId() {
        val storage = SessionStorage()
        val session = PortForwardingSessionCreator(7, storage, PortForwardingTransportCreator()).create()
        assertSame(session, storage.getPFSession(7))
    }

    @Test
    fun aNullTransportFailsAndStoresNothing() {
        val storage = SessionStorage()
        assertThrows(NullPointerException::class.java) {
            PortForwardingSessionCreator(7, storage) { null }.create()
        }
        assertNull(storage.getPFSession(7))
    }
}
