package pinscreen

import androidx.fragment.app.Fragment
import com.server.auditor.ssh.client.R

/** Screen shown while the app is shielded after failed unlock attempts. */
class AttackShieldFragment : Fragment(R.layout.attack_shield_fragment)
