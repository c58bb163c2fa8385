/*
 * Builds load data for Uri sources. buildLoadData keys each request on the Uri and passes the Uri,
 * requested size, options, data class and both delegate loaders to a FadeOptionListener. handles
 * accepts a source only on API 29 or newer, and only when ViewBindings.isMediaUri returns true.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import helpers.ViewBindings;

import cache.key.ObjectKey;

import options.TransformConfig;

import model.LoadData;
import model.ModelLoader;

public final class MediaUriLoader implements ModelLoader {
   public final Context appContext;
   public final Class dataClass;
   public final ModelLoader fileLoader;
   public final ModelLoader uriLoader;

   public MediaUriLoader(Context context, ModelLoader uriLoader, ModelLoader fileLoader, Class dataClass) {
      // Keeps the application context rather than the passed one, so no shorter-lived context is
      // held.
      this.appContext = context.getApplicationContext();
      this.uriLoader = uriLoader;
      this.fileLoader = fileLoader;
      this.dataClass = dataClass;
   }

   @Override
   public LoadData buildLoadData(Object source, int width, int height, TransformConfig config) {
      Uri uri = (Uri) source;
      return new LoadData(new ObjectKey(uri), new FadeOptionListener(this.appContext, this.uriLoader, this.fileLoader, uri, width, height, config, this.dataClass));
   }

   @Override
   public boolean handles(Object source) {
      Uri uri = (Uri) source;
      // Only used on API 29 and newer
      return Build.VERSION.SDK_INT >= 29 && ViewBindings.isMediaUri(uri);
   }
}
