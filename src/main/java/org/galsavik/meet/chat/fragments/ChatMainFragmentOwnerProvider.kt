/*
 * Wraps a fragment as a function that returns it, for ViewModel owner lookups.
 */
package org.galsavik.meet.chat.fragments

import androidx.fragment.app.Fragment

/**
 * Owner provider for ChatMainFragment ViewModel.
 */
internal class ChatMainFragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
