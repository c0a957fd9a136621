package android.databinding;

/**
 * The component handed to every binding. The app's layouts use no binding adapters that need an
 * instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
