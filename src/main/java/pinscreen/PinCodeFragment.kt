package pinscreen

import androidx.fragment.app.Fragment
import com.server.auditor.ssh.client.R

/** PIN entry screen of the lock screen. */
class PinCodeFragment : Fragment(R.layout.pin_code_fragment)
