// Stand-in for the androidx.databinding runtime (databinding-runtime): not served here; only the
// members the app's binding classes call.
package androidx.databinding;

/**
 * Passed through every inflate and bind call. The app declares no binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
