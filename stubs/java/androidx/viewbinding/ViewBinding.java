// Stand-in for androidx.viewbinding (not served by the registries): the binding interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
