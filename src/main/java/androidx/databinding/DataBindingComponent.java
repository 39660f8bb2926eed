package androidx.databinding;

/**
 * The app's binding component. Its binding adapters are static, so it declares none.
 */
public interface DataBindingComponent {
}
