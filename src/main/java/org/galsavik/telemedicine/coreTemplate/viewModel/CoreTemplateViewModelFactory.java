/*
 * Builds CoreTemplateViewModel instances for a ViewModelProvider, passing in the application
 * context and the shared native-call event object given to this factory at construction.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.templates.core.telephony.event.NativeCallSharedEvent;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Intrinsics;

public final class CoreTemplateViewModelFactory implements ViewModelProvider.Factory {

    public static final int $stable = 8;
    @NotNull
    private final Context applicationContext;
    @NotNull
    private final NativeCallSharedEvent nativeCallSharedEvent;

    public CoreTemplateViewModelFactory(@NotNull Context applicationContext, @NotNull NativeCallSharedEvent nativeCallSharedEvent) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(nativeCallSharedEvent, "nativeCallSharedEvent");
        this.applicationContext = applicationContext;
        this.nativeCallSharedEvent = nativeCallSharedEvent;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // isAssignableFrom is true for CoreTemplateViewModel and for any of its supertypes, so
        // asking for ViewModel.class also yields a CoreTemplateViewModel; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(CoreTemplateViewModel.class)) {
            return (T) new CoreTemplateViewModel(applicationContext, nativeCallSharedEvent);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @NotNull
    @Override
    public ViewModel create(@NotNull Class modelClass, @NotNull CreationExtras extras) {
        // Forwards to the interface default, which calls the one-argument create, so the extras
        // are not used.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
