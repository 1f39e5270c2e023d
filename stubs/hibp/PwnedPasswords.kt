// Stand-in for the Have I Been Pwned "Pwned Passwords" range API (k-anonymity lookup; no network here).
// Given the first five hex digits of a password's SHA-1, it answers "SUFFIX:COUNT" lines for the breached
// hashes it ships that start with them; a malformed prefix is refused as the real API refuses it.
package hibp

import network.Network
import java.io.IOException

object PwnedPasswords {
    /** SHA-1 hashes of a few passwords known from breaches (password, 123456, qwerty, letmein, ...). */
    private val BREACHED = listOf(
        "5BAA61E4C9B93F3F0682250B6CF8331B7EE68FD8",
        "7C4A8D09CA3762AF61E59520943DC26494F8941B",
        "B1B3773A05C0ED0176787A4F1574FF0075F7521E",
        "B7A875FC1EA228B9061041B7CEC4BD3C52AB3CE3",
        "EE8D8728F435FD550F83852AABAB5234CE1DA528",
        "E38AD214943DAAD1D64C102FAEC29DE4AFE9DA3D",
        "AB87D24BDC7452E55738DEB5F868E1F16DEA5ACE",
        "AF8978B1797B72ACFFF9595A5A2A373EC3D9106D",
        "8D6E34F987851AA599257D3831A1AF040886842F",
        "2D27B62C597EC858F6E7B54E7E58525E6A95E6D8",
        "874572E7A5AE6A49466A6AC578B98ADBA78C6AA6"
    )

    @Throws(IOException::class)
    fun range(prefix: String): String {
        Network.requireConnection()
        if (!prefix.matches(Regex("[0-9A-Fa-f]{5}"))) throw IOException("The hash prefix was not in a valid format")
        val upperPrefix = prefix.uppercase()
        return BREACHED.filter { it.startsWith(upperPrefix) }
            .joinToString("\r\n") { it.substring(5) + ":1" }
    }
}
