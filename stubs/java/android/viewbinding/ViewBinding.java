// Stand-in for android.viewbinding.ViewBinding, whose artifact is not served: the interface that
// the data-binding library's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
