/*
 * Static wrappers around WindowInsets.Builder construction and its setters, plus one call that
 * opens an image asset file through a ContentResolver. The Builder methods exist only on API 29
 * and newer, so callers must check the SDK level before using them.
 */
package app.media;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowInsets;

import java.io.FileNotFoundException;

public abstract class WindowInsetsHelper {
   public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setMandatorySystemGestureInsets(insets);
   }

   public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setSystemGestureInsets(insets);
   }

   public static AssetFileDescriptor openImageAssetFile(ContentResolver resolver, Uri uri, Bundle options) throws FileNotFoundException {
      // Accepts any image MIME type the provider offers. The null CancellationSignal means the
      // open cannot be cancelled, and FileNotFoundException propagates to the caller.
      return resolver.openTypedAssetFile(uri, "image/*", options, null);
   }

   public static WindowInsets.Builder newInsetsBuilder() {
      return new WindowInsets.Builder();
   }

   public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
      // Starts from the given insets, so later setters replace only the types they name.
      return new WindowInsets.Builder(insets);
   }

   public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setTappableElementInsets(insets);
   }

   public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setSystemWindowInsets(insets);
   }

   public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
      builder.setStableInsets(insets);
   }
}
