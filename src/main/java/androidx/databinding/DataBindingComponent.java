package androidx.databinding;

/**
 * The component handed to bindings; Android's build generates it from the project's instance
 * binding adapters. This project has none, so it holds no getters.
 */
public interface DataBindingComponent {
}
