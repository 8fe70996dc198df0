package androidx.databinding;

/**
 * The data binding compiler's generated component (written by hand in its form): the app declares
 * no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
