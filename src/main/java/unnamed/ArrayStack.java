/*
 * Keeps one current value plus a list of saved earlier values, forming a stack whose top lives
 * outside the list. Push saves the current value and replaces it, pop restores the last saved
 * value, and clear empties the list, resets to the initial value and then calls the subclass hook
 * onCleared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class ArrayStack<T> implements ValueStack<T> {
    public final T initialValue;
    @NotNull
    public final List<T> stack;
    public T current;

    @Override
    public final void clear() {
        this.stack.clear();
        this.setCurrent(this.initialValue);
        this.onCleared();
    }

    public abstract void onCleared();

    @Override
    public void push(T transformation) {
        List<T> lists = this.stack;
        // The old current value goes onto the list before being replaced, so the list holds every
        // value except the top.
        lists.add(this.peek());
        this.setCurrent(transformation);


    }

    @Override
    public void pop() {
        boolean hasItems = !this.stack.isEmpty();

        // Popping with nothing saved throws, which keeps the initial value as the bottom of the
        // stack.
        if (!hasItems) {
            throw new IllegalStateException("Check failed.");
        } else {
            List<T> lists = this.stack;
            // Removing the last element restores values in reverse push order, so pushing A then B
            // and popping once gives A back.
            this.setCurrent(this.stack.remove(lists.size() - 1));
        }
    }

    @Override
    public T peek() {
        return this.current;
    }

    public void setCurrent(T _current) {
        this.current = _current;
    }

    @Override
    public void onStart() {
        ListenerRegistry.unregister((ValueStack)this);
    }

    @Override
    public void onStop() {
        ListenerRegistry.register((ValueStack)this);
    }

    public final T getInitialValue() {
        return this.initialValue;
    }

    public ArrayStack(T initialValue) {
        this.initialValue = initialValue;
        this.stack = (List)(new ArrayList());
        this.current = initialValue;
    }
}
