package android.databinding;

/**
 * The app's binding adapters; it has none. Written by hand as the data binding compiler would
 * generate it.
 */
public interface DataBindingComponent {
}
