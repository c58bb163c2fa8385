/*
 * Builds one PDF from a list of image files, adding a page for each image that decodes, and
 * reports progress through a ProgressRelay after each page. Each bitmap is re-encoded as a
 * temporary JPEG at the given quality and embedded with PDFBox. It is drawn with a layout chosen
 * by PageSizeMode, and then the temp file is deleted. The finished document is saved to outputPath
 * after its parent folders are created. The result is true on success, and false when an exception
 * is caught and logged.
 */
package app.document.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.jaldetro.DocProgress;
import app.jaldetro.PageSizeMode;

public final class ImagesToPdfTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Set by create from its first argument; invokeSuspend casts it to the CoroutineScope handed to
    * ProgressRelay.
    */
   public Object scope;
   public final ArrayList imagePaths;
   public final String outputPath;
   public final PageSizeMode pageSizeMode;
   public final int quality;
   public final DocConvertProcessingActivity activity;

   public ImagesToPdfTask(int quality, PageSizeMode pageSizeMode, DocConvertProcessingActivity activity, String outputPath, ArrayList imagePaths, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.imagePaths = imagePaths;
      this.outputPath = outputPath;
      this.pageSizeMode = pageSizeMode;
      this.quality = quality;
      this.activity = activity;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object param1, kotlin.coroutines.Continuation continuation) {
      ImagesToPdfTask task = new ImagesToPdfTask(this.quality, this.pageSizeMode, this.activity, this.outputPath, this.imagePaths, continuation);
      task.scope = param1;
      return task;
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation) {
      return ((ImagesToPdfTask) this.create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)this.scope;
      int quality = this.quality;
      ProgressRelay cb = new ProgressRelay(coroutineScope, this.activity, 1);
      List paths = this.imagePaths;
      String outputPath = this.outputPath;
      PageSizeMode pageSizeMode = this.pageSizeMode;

      try {
         com.tom_roush.pdfbox.pdmodel.PDDocument pdfDoc = new com.tom_roush.pdfbox.pdmodel.PDDocument();
         Iterator pathIter = paths.iterator();
         int index = 0;

         while(pathIter.hasNext()) {
            // The index is counted before decoding, so an image that fails to decode gets no page
            // but still advances the count. With 4 paths and the second unreadable, the report
            // after the third path reads index 3 and 75 percent.
            ++index;
            Bitmap bmp = BitmapFactory.decodeFile((String)pathIter.next());
            if (bmp == null) {
               continue;
            }

            float width = bmp.getWidth();
            float height = bmp.getHeight();
            // 页面宽高、图片位置 (x, y) 与绘制宽高
            float[] layout;
            switch(pageSizeMode.ordinal()){
               // Modes 0 and 2 make the page exactly the bitmap size, counting each pixel as one
               // PDF point, and draw the image at the origin.
               case 0:
                  layout = new float[]{width, height, 0.0F, 0.0F, width, height};
                  break;
               case 1:
                  // 按A4尺寸等比缩放并居中
                  float scale = Math.min(595.0F / width, 842.0F / height);
                  // For a 1190 x 842 image, scale is min(0.5, 1.0) = 0.5. That gives a 595 x 421
                  // image placed at x 0 and y 210.5 on the 595 x 842 page.
                  float drawWidth = width * scale;
                  float drawHeight = height * scale;
                  layout = new float[]{595.0F, 842.0F, (595.0F - drawWidth) / 2.0F, (842.0F - drawHeight) / 2.0F, drawWidth, drawHeight};
                  break;
               case 2:
                  layout = new float[]{width, height, 0.0F, 0.0F, width, height};
                  break;
               default:
                  // Any other ordinal throws, and the outer catch turns that into a false result.
                  throw new kotlin.NoWhenBranchMatchedException();
            }

            com.tom_roush.pdfbox.pdmodel.PDPage page = new com.tom_roush.pdfbox.pdmodel.PDPage(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(0.0F, 0.0F, layout[0], layout[1]));
            pdfDoc.addPage(page);
            // The bitmap goes through a temporary JPEG so that quality controls the embedded size.
            // The stream is closed, rethrowing the first failure, before PDFBox reads the file.
            File tempFile = File.createTempFile("img_pdf_", ".jpg");
            FileOutputStream fos = new FileOutputStream(tempFile);
            Throwable inner = null;

            try {
               bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            } catch (Throwable throwable) {
               inner = throwable;
               throw throwable;
            } finally {
               kotlin.io.CloseableKt.closeFinally(fos, inner);
            }

            com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject pdfImg = com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject.createFromFile(tempFile.getAbsolutePath(), pdfDoc);
            com.tom_roush.pdfbox.pdmodel.PDPageContentStream cs = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(pdfDoc, page);
            cs.drawImage(pdfImg, layout[2], layout[3], layout[4], layout[5]);
            // Closing the content stream finishes this page's drawing commands before the next
            // page or the save.
            cs.close();
            tempFile.delete();

            int size = paths.size();
            int percent;
            if (size > 0) {
               // Integer division truncates: page 1 of 3 reports 33.
               percent = index * 100 / size;
            } else {
               percent = 0;
            }

            cb.report(new DocProgress(percent, index, size, 2, (String)null));
         }

         // Parent folders are created so the save doesn't fail on a missing directory; a bare file
         // name has no parent.
         File parentFile = new File(outputPath).getParentFile();
         if (parentFile != null) {
            parentFile.mkdirs();
         }

         pdfDoc.save(new File(outputPath));
         pdfDoc.close();
         return true;
      } catch (Exception e) {
         Log.e("DocumentHelper", "imagesToPdf failed", e);
         return false;
      }
   }
}
