/*
 * Stands in for androidx.databinding.DataBindingComponent, the interface that the data-binding
 * compiler generates into each app (the runtime library only refers to it). This build runs no
 * data-binding compiler, and the app declares no instance @BindingAdapter methods, so the
 * interface it would generate has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
