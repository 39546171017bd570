/*
 * Gives a Fragment's ViewModels their own lifecycle, saved-state registry and ViewModelStore. The
 * lifecycle registry and the saved-state controller are created together on first use by
 * initLifecycle, which each getter calls. A host then drives state through handleLifecycleEvent or
 * setCurrentState, and saves or restores state through performSave and performRestore.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class FragmentSavedStateOwner implements HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelStoreOwner {

    public final Fragment fragment;

    public androidx.lifecycle.ViewModelProvider.Factory defaultFactory;
    /**
     * Stays null until initLifecycle runs, and isLifecycleInitialized reports this.
     */
    public LifecycleRegistry lifecycleRegistry = null;

    public SavedStateRegistryController savedStateRegistryController = null;

    public final ViewModelStore viewModelStore;
    public FragmentSavedStateOwner(Fragment fragment, ViewModelStore viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    public void initLifecycle() {
        // The null check makes repeated calls harmless, keeping one registry and one controller
        // for the owner's whole life.
        if (lifecycleRegistry == null) {
            lifecycleRegistry = new LifecycleRegistry(this);
            savedStateRegistryController = SavedStateRegistryController.a(this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        ViewModelProvider.Factory delegateProviderFactory = fragment.getDefaultViewModelProviderFactory();
        // When the fragment supplies a factory other than its mDefaultFactory, that factory is
        // used and cached on every call. Otherwise a SavedStateViewModelFactory is built once and
        // reused.
        if (!delegateProviderFactory.equals(fragment.mDefaultFactory)) {
            defaultFactory = delegateProviderFactory;
        } else if (defaultFactory == null) {
            Context appContext = fragment.requireContext().getApplicationContext();
            Application application = null;
            Context ctx = appContext;
            // Walk the Context tree looking for an Application
            while (ctx instanceof ContextWrapper) {
                if (ctx instanceof Application) {
                    application = (Application) ctx;
                    break;
                }
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            // application stays null if no Application is found in the wrapper chain, and the
            // fragment's arguments become the factory's default arguments.
            defaultFactory = new SavedStateViewModelFactory(application, this, fragment.getArguments());
        }
        return defaultFactory;
    }

    @Override
    public Lifecycle getLifecycle() {
        initLifecycle();
        return lifecycleRegistry;
    }

    @Override
    public androidx.savedstate.a getSavedStateRegistry() {
        initLifecycle();
        return savedStateRegistryController.b();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        initLifecycle();
        return viewModelStore;
    }

    /**
     * handleLifecycleEvent, performRestore, performSave and setCurrentState do not call
     * initLifecycle, so initLifecycle or one of the getters must run first.
     */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        lifecycleRegistry.i(event);
    }

    public boolean isLifecycleInitialized() {
        return lifecycleRegistry != null;
    }

    public void performRestore(Bundle savedState) {
        savedStateRegistryController.d(savedState);
    }

    public void performSave(Bundle outBundle) {
        savedStateRegistryController.e(outBundle);
    }

    public void setCurrentState(Lifecycle.State state) {
        lifecycleRegistry.o(state);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return jv2.a(this);
    }
}
