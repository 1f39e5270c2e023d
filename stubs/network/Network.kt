// Part of the stand-ins for remote services (account server, password-breach range API): like the real
// services, they can't be reached while the device has no network connection.
package network

import android.content.Context
import android.net.ConnectivityManager
import com.server.auditor.ssh.client.app.TermiusApplication
import java.io.IOException

object Network {
    @Throws(IOException::class)
    fun requireConnection() {
        val manager = TermiusApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (manager.activeNetworkInfo?.isConnected != true) throw IOException("No network connection")
    }
}
