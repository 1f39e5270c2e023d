/*
 * Round-trips each oneof case of GenericLoginRequest and GenericSecurityTokenRequest through
 * toByteArray and parseFrom, and checks that requestCase comes back as the case that was set.
 * Parsing an empty byte array gives REQUEST_NOT_SET, since no field of the oneof is present.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class RequestsTest {

    @Test
    fun eachRequestCaseSurvivesSerializeAndParse() {
        // Even a default, empty message selects its case: a set oneof field is written with its
        // tag and a zero length, so the case survives parsing although it carries no data.
        val initialLogin = `Requests$GenericLoginRequest`.newBuilder()
            .setInitialRequest(`Requests$InitialRequest`.getDefaultInstance().toBuilder()).build()
        val finalLogin = `Requests$GenericLoginRequest`.newBuilder()
            .setFinalRequest(`Requests$FinalRequest`.getDefaultInstance()).build()
        val initialToken = `Requests$GenericSecurityTokenRequest`.newBuilder()
            .setInitialRequest(`Requests$Empty`.getDefaultInstance()).build()
        val finalToken = `Requests$GenericSecurityTokenRequest`.newBuilder()
            .setFinalRequest(`Requests$FinalRequest`.getDefaultInstance()).build()

        assertEquals(`Requests$GenericLoginRequest`.RequestCase.INITIAL_REQUEST,
            `Requests$GenericLoginRequest`.parseFrom(initialLogin.toByteArray()).requestCase)
        assertEquals(`Requests$GenericLoginRequest`.RequestCase.FINAL_REQUEST,
            `Requests$GenericLoginRequest`.parseFrom(finalLogin.toByteArray()).requestCase)
        assertEquals(`Requests$GenericSecurityTokenRequest`.RequestCase.INITIAL_REQUEST,
            `Requests$GenericSecurityTokenRequest`.parseFrom(initialToken.toByteArray()).requestCase)
        assertEquals(`Requests$GenericSecurityTokenRequest`.RequestCase.FINAL_REQUEST,
            `Requests$GenericSecurityTokenRequest`.parseFrom(finalToken.toByteArray()).requestCase)
        // With no bytes to read, parseFrom returns a message where no oneof field is set.
        assertEquals(`Requests$GenericLoginRequest`.RequestCase.REQUEST_NOT_SET,
            `Requests$GenericLoginRequest`.parseFrom(ByteArray(0)).requestCase)
    }
}
