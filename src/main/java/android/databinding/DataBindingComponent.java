package android.databinding;

/**
 * Supplies binding adapters to the generated bindings. This app declares none, so it is empty.
 */
public interface DataBindingComponent {
}
