package org.galsavik.meet.chat.fragments

import androidx.fragment.app.Fragment

/**
 * Owner provider for ChatFragment ViewModel.
 */
internal class ChatFragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment instance given at construction.
     */
    override fun invoke(): Fragment = fragment
}
