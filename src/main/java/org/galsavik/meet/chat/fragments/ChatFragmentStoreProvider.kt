/*
 * Exposes the ViewModelStore of an owner obtained from a producer.
 */
package org.galsavik.meet.chat.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Store provider for ChatFragment ViewModel.
 */
internal class ChatFragmentStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * Calls the producer anew on every invoke, not once.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
