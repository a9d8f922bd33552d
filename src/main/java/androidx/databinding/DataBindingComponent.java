package androidx.databinding;

/**
 * The component that generated binding adapters would be taken from. The layouts here use no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
