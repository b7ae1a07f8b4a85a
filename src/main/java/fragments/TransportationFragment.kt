package fragments

import androidx.fragment.app.Fragment

/**
 * The personalization wizard's transportation step (page 3). The wizard's pager shows only its
 * first two pages, so this page is not reached and shows nothing of its own.
 */
class TransportationFragment : Fragment()
