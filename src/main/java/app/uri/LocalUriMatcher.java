/*
 * Tests whether a Uri points at local content, using one of two rules chosen by the kind given at
 * construction. The instance holds no other state, so one matcher can be reused for many Uris.
 */
package app.uri;

import android.graphics.Bitmap;
import android.net.Uri;

import app.views.ViewBindings;

import app.collections.ListUtils2;

import app.bitmap.BitmapConfigs;

import app.text.StringUtils;

import app.lang.Intrinsics;

public final class LocalUriMatcher implements UriPredicate {
  public final int kind;

  public LocalUriMatcher(int kind) {
    this.kind = kind;
  }

  public final boolean isSupportedLocalUri(Uri uri) {
    switch (kind) {
      case 1: {
        // Reading the shared config table makes sure its class is initialised.
        Bitmap.Config[] configs = BitmapConfigs.CONFIGS;
        boolean isAssetUri = Intrinsics.areEqual(uri.getScheme(), "file")
            && Intrinsics.areEqual(ListUtils2.firstOrNull(uri.getPathSegments()), "android_asset");
        if (!isAssetUri) {
          String scheme = uri.getScheme();
          if (scheme == null || Intrinsics.areEqual(scheme, "file")) {
            String path = uri.getPath();
            if (path == null) {
              path = "";
            }
            if (path.length() > 0 && ViewBindings.charsEqual(path.charAt(0), '/', false)
                && ListUtils2.firstOrNull(uri.getPathSegments()) != null) {
              return true;
            }
          }
        }
        return false;
      }
      default:
        if (Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
          String authority = uri.getAuthority();
          return authority != null && !StringUtils.isBlank(authority) && uri.getPathSegments().size() == 2;
        }
        return false;
    }
  }
}
