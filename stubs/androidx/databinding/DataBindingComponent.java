package androidx.databinding;

/**
 * Stand-in for the androidx data-binding runtime (not served by any registry): the component
 * interface that the data-binding compiler would generate. This app binds no adapters, so it
 * is empty.
 */
public interface DataBindingComponent {
}
