package lockscreen

import androidx.fragment.app.Fragment
import com.server.auditor.ssh.client.R

/** Lock screen. */
class LockFragment : Fragment(R.layout.lock_fragment)
