package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Abstract base class for a Fragment that delegates the initialization to an implementation class.
 *
 * <p>In a nutshell, this class will cache all the Fragment lifecycle events and run all of these
 * once the delegate instance is available. As soon as it is available, all cached calls
 * will be executed.
 */
public abstract class DelegatingFragment<T extends LifecycleEvent> {

    /**
     * Queue for all pending actions.
     */
    public LinkedList<Action2> pendingActions;

    /**
     * Saved instance state, we may need to store this for reconstructing state.
     */
    public Bundle savedState;

    /**
     * The delegate instance that was created.
     */
    public LifecycleEvent delegate;

    /**
     * Callback, which listens for the creation of the instance.
     */
    public final Disposable2 callback = new ClearingListener(this);

    /**
     * Build the error view and render it to the specified parent.
     *
     * @param parent the parent that will display the error message.
     */
    public static void buildErrorLayout(FrameLayout parent) {
        final ApiAvailability availability = ApiAvailability.getInstance();
        final Context context = parent.getContext();
        // The message, the button text and the resolution intent are all derived from this one
        // availability code.
        final int error = availability.getServicesAvailability(context);
        final String errorMessage = ErrorStrings.getErrorString(context, error);
        final String buttonText = ErrorStrings.getErrorButtonText(context, error);
        final LinearLayout verticalLayout = new LinearLayout(parent.getContext());
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        verticalLayout.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(verticalLayout);
        final TextView messageView = new TextView(parent.getContext());
        messageView.setLayoutParams(
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView.setText(errorMessage);
        verticalLayout.addView(messageView);
        Intent errorResolutionIntent = availability.getResolutionIntent(context, error, null);
        // The button appears only when a resolution intent exists; otherwise the layout shows just
        // the message.
        if (errorResolutionIntent != null) {
            final Button button = new Button(context);
            // The framework id button1 gives the button a fixed, known id that code can look it up
            // by.
            button.setId(android.R.id.button1);
            button.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText(buttonText);
            verticalLayout.addView(button);
            button.setOnClickListener(new IntentLaunchClickListener(context,
                    errorResolutionIntent));
        }
    }

    /**
     * Get the current handler instance. This may be null.
     */
    public T currentDelegate() {
        // Unchecked cast. A delegate that is not a T fails with ClassCastException where the
        // caller uses the result, not here.
        return (T) delegate;
    }

    /**
     * Attach the callback method to the delegate instance.
     *
     * <p>Implemented by subclasses to hand the instance to the callback as soon as the
     * implementation is ready.
     */
    public abstract void attach(Disposable2<T> callback);

    /**
     * Call to create the resources needed for the view to be built.
     */
    public void create(Activity activity, Bundle savedInstanceState, Bundle persistentState) {
        // While waiting for the delegate, savedInstanceState is the bundle kept.
        runOrQueue(
                savedInstanceState, new CreateAction(this, activity, savedInstanceState, persistentState));
    }

    /**
     * Generate a Placeholder View
     */
    public View createView(final LayoutInflater inflater, final ViewGroup parent,
                           final Bundle savedInstanceState) {
        final FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        // The frame is handed to the queued action so the delegate can fill it later. Until then
        // the error layout occupies it.
        runOrQueue(savedInstanceState,
                new CreateViewAction(this, frameLayout, inflater, parent, savedInstanceState));
        if (delegate == null) {

            /*
             * We didn't get an instance yet, show the error layout instead.
             */
            showErrorLayout(frameLayout);
        }
        return frameLayout;
    }

    /**
     * Call to initialize the Fragment resources.
     */
    public void initialize() {
        runOrQueue(null, new InitializeAction(this));
    }

    /**
     * Restore state execution that was previously saved.
     */
    public void restoreState(Bundle savedInstanceState) {
        runOrQueue(savedInstanceState, new RestoreStateAction(this, savedInstanceState));
    }

    /**
     * Source function when the onStart() lifecycle method is called.
     */
    public void start() {
        // With no delegate, start queues nothing. It only drops trailing queued actions with
        // priority 1 or higher.
        if (delegate != null) {
            delegate.onStart();
        } else {

            /* Drop queued actions with a priority of at least 1. */
            unwindTo(1);
        }
    }

    /**
     * Source function when the onResume() lifecycle method is called.
     */
    public void resume() {
        if (delegate != null) {
            delegate.onResume();
        } else {

            /* Drop queued actions with a priority of at least 2. */
            unwindTo(2);
        }
    }

    /**
     * Source function when the onPause() lifecycle method is called.
     */
    public void pause() {
        if (delegate != null) {
            delegate.onPause();
        } else {

            /* Drop queued actions with a priority of at least 5. */
            unwindTo(5);
        }
    }

    /**
     * Source function when the onSaveInstanceState(Bundle) lifecycle method is
     * called.
     */
    public void saveState(Bundle outState) {
        if (delegate != null) {
            // With no delegate, the bundles collected by runOrQueue are written back, so state
            // saved before the delegate existed survives another save.
            delegate.onSaveInstanceState(outState);
        } else {

            /* Use our previously saved instance state instead. */
            if (savedState != null) {
                outState.putAll(savedState);
            }
        }
    }

    /**
     * Source function when the onStop() lifecycle method is called.
     */
    public void stop() {
        if (delegate != null) {
            delegate.onStop();
        } else {

            /* Drop queued actions with a priority of at least 4. */
            unwindTo(4);
        }
    }

    /**
     * Source function when the onLowMemory() lifecycle method is called.
     */
    public void lowMemory() {
        // Without a delegate, low-memory events are neither run nor queued.
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    /**
     * Source function when the onDestroy() lifecycle method is called.
     */
    public void destroy() {
        // Destroy runs on an existing delegate; without one, the queued actions are dropped.
        if (delegate != null) {
            runOrQueue(null, new DestroyAction(this));
        } else if (pendingActions != null) {
            pendingActions.clear();
        }
    }

    /**
     * Shows the view used while the implementation is not yet created; by default the error
     * layout.
     *
     * @param parent the parent layout which contains the error message, initially it is empty.
     */
    public void showErrorLayout(FrameLayout parent) {
        buildErrorLayout(parent);
    }

    /**
     * Runs the action on the delegate right away, or queues it until the delegate is available.
     *
     * @param action the action to run.
     */
    public final void runOrQueue(Bundle bundle, Action2 action) {
        // Queued actions keep the order of the calls. A delegate that is already present runs the
        // action at once without touching the queue.
        if (delegate != null) {

            /*
             * We have all the information we need right now, just update the delegate with the specified
             * action.
             */
            action.execute(delegate);
        } else {

            /* Check if the pending actions object was already created. */
            if (pendingActions == null) {
                pendingActions = new LinkedList<Action2>();
            }
            pendingActions.add(action);

            /*
             * OK, we need to store the bundle
             */
            if (bundle != null) {
                if (savedState == null) {
                    // The first bundle is cloned so the caller's later changes do not reach it.
                    // Later bundles are merged in, and equal keys are overwritten by the newest
                    // value.
                    savedState = (Bundle) bundle.clone();
                } else {
                    savedState.putAll(bundle);
                }
            }

            /* Attach the callback to our listening object. */
            attach(callback);
        }
    }

    /**
     * Removes queued actions from the end while their priority is at least the given value.
     */
    public final void unwindTo(int actionId) {
        // Needs a queue that runOrQueue has already created; a null queue throws
        // NullPointerException. Removal stops at the first action from the end whose priority is
        // lower, so higher-priority actions before it stay queued.
        while (!pendingActions.isEmpty() && pendingActions.getLast().getPriority() >= actionId) {
            pendingActions.removeLast();
        }
    }

    /** Returns the delegate of the given fragment. */
    public static LifecycleEvent getDelegate(DelegatingFragment fragment) {
        return fragment.delegate;
    }

    /** Returns the pending actions of the given fragment. */
    public static LinkedList<Action2> getPendingActions(DelegatingFragment fragment) {
        return fragment.pendingActions;
    }

    /** Sets the delegate of the given fragment. */
    public static void setDelegate(DelegatingFragment fragment, LifecycleEvent delegate) {
        fragment.delegate = delegate;
    }

    /** Clears the saved state of the given fragment; the bundle is not used. */
    public static void clearSavedState(DelegatingFragment fragment, Bundle bundle) {
        fragment.savedState = null;
    }
}
