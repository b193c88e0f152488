package androidx.databinding;

/**
 * What the data-binding compiler generates when the app declares no instance binding adapters:
 * an interface with no getters, passed through DataBindingUtil to the bindings.
 */
public interface DataBindingComponent {
}
