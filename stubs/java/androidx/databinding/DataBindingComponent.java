// Stands in for DataBindingComponent of androidx.databinding:databinding-runtime (not served). The
// app's binding adapters are static, so no component instance is ever made.
package androidx.databinding;

public interface DataBindingComponent {
}
