/*
 * Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime), because the
 * data-binding runtime is served by no registry. The app's layouts use no binding adapters, so the
 * component carries nothing; it is only handed through the generated bindings.
 */
package androidx.databinding;

/**
 * The holder of binding-adapter instances that bindings are created with. Empty: the app's
 * layouts declare no binding adapters that need an instance.
 */
public interface DataBindingComponent {
}
