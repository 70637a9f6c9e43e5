package androidx.databinding;

/**
 * The component type data binding passes to the binding classes. It is app-specific and holds
 * nothing here, since the layouts use no instance binding adapters.
 */
public interface DataBindingComponent {
}
