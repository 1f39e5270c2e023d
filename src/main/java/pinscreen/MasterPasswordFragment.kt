package pinscreen

import androidx.fragment.app.Fragment
import com.server.auditor.ssh.client.R

/** Master-password entry screen of the lock screen. */
class MasterPasswordFragment : Fragment(R.layout.master_password_fragment)
