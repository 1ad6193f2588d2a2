package androidx.databinding;

/**
 * The data-binding compiler writes this interface into the app with a getter for each class that
 * holds instance binding adapters. This app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
