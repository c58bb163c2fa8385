/*
 * Forwards conversions to a transcoder held by EffectController. Each convert method casts the
 * inherited secondary field to ApplyFilterJob and then Transcoder, and passes the inherited
 * primary field as the picker callback, so secondary must be set before any call.
 */
package app.media;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.actionmode.EffectController;

import convert.ApplyFilterJob;
import convert.ConversionResult;
import convert.PageSelectionCallback;
import convert.PickerCallback;

import xsd.model.Transcoder;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class StreamConverter extends EffectController {
   public StreamConverter(Context context, int mode) {
      // Mode 1 selects InputStream as the data class; every other value, 0 included, selects
      // ParcelFileDescriptor.
      super(context, 2, mode != 1 ? ParcelFileDescriptor.class : InputStream.class);
   }

   public StreamConverter(HashMap<Integer, String> mappings) {
      super(3);
      // Adds each integer-to-string pair through addMapping; an empty map adds none.
      for (Map.Entry<Integer, String> entry : mappings.entrySet()) {
         this.addMapping((Integer) entry.getKey(), (String) entry.getValue());
      }
   }

   public Object convertDefault() {
      ApplyFilterJob job = (ApplyFilterJob) this.secondary;
      // No page-selection callback is passed here; only convertStream lets the caller supply one.
      return ((Transcoder) job).transcode((PickerCallback) this.primary, (PageSelectionCallback) null);
   }

   public ConversionResult convertString(String text) {
      ApplyFilterJob job = (ApplyFilterJob) this.secondary;
      return ((Transcoder) job).transcodeString(text, (PickerCallback) this.primary, (PageSelectionCallback) null);
   }

   public Object convertStream(InputStream stream, PageSelectionCallback callback) {
      ApplyFilterJob job = (ApplyFilterJob) this.secondary;
      return ((Transcoder) job).transcodeStream(stream, (PickerCallback) this.primary, callback);
   }
}
