/*
 * Click handler taking one argument, shared as a single INSTANCE that GroupMemberAdapter uses as
 * its onItemClick until setOnItemClick replaces it.
 */
package org.galsavik.sdk.chat.adapter;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.contacts.LocalSyncContacts;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Default member click handler that ignores the click.
 */
public final class GroupMemberAdapter$onItemClick$1 extends Lambda implements Function1 {

    public static final GroupMemberAdapter$onItemClick$1 INSTANCE = new GroupMemberAdapter$onItemClick$1();

    public GroupMemberAdapter$onItemClick$1() {
        super(1);
    }

    @Override
    public Object invoke(Object contact) {
        // The untyped entry point casts its argument to LocalSyncContacts, so any other type
        // throws; it always returns Unit.INSTANCE.
        invoke((LocalSyncContacts) contact);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull LocalSyncContacts it) {
        // Throws if the contact is null, and otherwise does nothing.
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
