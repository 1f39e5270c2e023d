package lockscreen

import androidx.fragment.app.Fragment
import com.server.auditor.ssh.client.R

/** Pattern entry screen of the lock screen. */
class PatternFragment : Fragment(R.layout.pattern_fragment)
