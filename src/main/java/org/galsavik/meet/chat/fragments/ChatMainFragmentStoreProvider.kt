/*
 * Gives the ViewModelStore of an owner produced on each call.
 */
package org.galsavik.meet.chat.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ChatMainFragmentStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * The producer runs on every invoke.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
