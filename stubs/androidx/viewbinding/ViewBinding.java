// Stand-in for AndroidX's view-binding runtime (androidx.databinding:viewbinding), which no
// registry reachable here serves: the one interface that generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
