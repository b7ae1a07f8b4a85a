package worldcup

import androidx.fragment.app.Fragment

/**
 * The world-cup wizard's teams step, which analytics names when the wizard is left there.
 */
class TeamsFragment : Fragment()
