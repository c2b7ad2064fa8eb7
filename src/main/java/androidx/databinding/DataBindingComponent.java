package androidx.databinding;

/**
 * The app's binding component. The checked-in binding classes call only static binding adapters
 * (TextViewBindingAdapter, GlobalSearchBinders), so it asks for no adapter instances.
 */
public interface DataBindingComponent {
}
