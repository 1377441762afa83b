package security

import h0.q_2

/**
 * Message dialog of the two-factor login screen; the screen only keeps and dismisses it.
 */
class MessageDialogFragment : q_2()
