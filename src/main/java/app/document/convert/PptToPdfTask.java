/*
 * Converts a PPT or PPTX file into a PDF as a coroutine body and reports progress at 10, 30 and
 * 100 percent through a ProgressRelay. Slides are read with Apache POI. Each slide becomes one PDF
 * page holding only the text of its text shapes, drawn in the font returned by
 * DocumentHelper.findCjkFont. The result is true after saving to outputPath. It is false for a
 * wrong extension, an empty deck or any caught exception, and only the exception is logged.
 */
package app.document.convert;

import android.util.Log;

import com.brisabex.offline.document.ui.result.DocConvertProcessingActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.jaldetro.DocProgress;
import pdf.DocumentHelper;

public final class PptToPdfTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   /**
    * Set by create from its first argument and used as the scope for progress reports.
    */
   public Object scope;
   public final String inputPath;
   public final String outputPath;
   public final DocConvertProcessingActivity activity;

   public PptToPdfTask(DocConvertProcessingActivity activity, String inputPath, String outputPath, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.inputPath = inputPath;
      this.outputPath = outputPath;
      this.activity = activity;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object param1, kotlin.coroutines.Continuation continuation) {
      PptToPdfTask task = new PptToPdfTask(this.activity, this.inputPath, this.outputPath, continuation);
      task.scope = param1;
      return task;
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation) {
      return ((PptToPdfTask) this.create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);
      kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope)this.scope;
      ProgressRelay cb = new ProgressRelay(coroutineScope, this.activity, 8);

      Object result;
      try {
         cb.report(new DocProgress(10, 0, 0, 12, "正在解析PPT..."));
         // The extension is the text after the last dot, lowercased with Locale.ROOT so that case
         // and device locale don't matter. A path with no dot is rejected.
         String ext = kotlin.text.StringsKt.substringAfterLast(this.inputPath, '.', "").toLowerCase(Locale.ROOT);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ext, "this as java.lang.String).toLowerCase(Locale.ROOT)");
         if (!kotlin.jvm.internal.Intrinsics.areEqual(ext, "pptx") && !kotlin.jvm.internal.Intrinsics.areEqual(ext, "ppt")) {
            // Rejected input returns false before any file is opened, and nothing is logged.
            return false;
         }

         FileInputStream fis = new FileInputStream(new File(this.inputPath));
         org.apache.poi.sl.usermodel.SlideShow<?, ?> ppt = org.apache.poi.sl.usermodel.SlideShowFactory.create(fis);
         // The input stream is closed as soon as the slideshow is built, before the slides are
         // read.
         fis.close();
         java.util.List slides = ppt.getSlides();
         // A deck with no slides is closed and returns false, so no output file is written.
         if (slides.size() == 0) {
            ppt.close();
            return false;
         }

         cb.report(new DocProgress(30, 0, 0, 12, "正在生成PDF..."));
         com.tom_roush.pdfbox.pdmodel.PDDocument pdfDoc = new com.tom_roush.pdfbox.pdmodel.PDDocument();
         // The font comes from DocumentHelper.findCjkFont, given this sample string, and is used
         // for every line on every page.
         com.tom_roush.pdfbox.pdmodel.font.PDFont font = DocumentHelper.findCjkFont(pdfDoc, "中个仅供参考内部资料禁止外传专用");

         Iterator slideIter = slides.iterator();
         while (slideIter.hasNext()) {
            org.apache.poi.sl.usermodel.Slide<?, ?> slide = (org.apache.poi.sl.usermodel.Slide<?, ?>) slideIter.next();
            com.tom_roush.pdfbox.pdmodel.PDPage page = new com.tom_roush.pdfbox.pdmodel.PDPage();
            pdfDoc.addPage(page);
            com.tom_roush.pdfbox.pdmodel.PDPageContentStream stream = new com.tom_roush.pdfbox.pdmodel.PDPageContentStream(pdfDoc, page);
            // Text starts 50 points below the top of the page's default media box and 50 points
            // from the left, then drops 20 points per line at size 14. Because y is declared
            // inside the loop, it resets for each slide.
            float y = page.getMediaBox().getHeight() - 50;
            // Each text shape's lines, top to bottom, one PDF page per slide.
            for (org.apache.poi.sl.usermodel.Shape<?, ?> shape : slide.getShapes()) {
               if (shape instanceof org.apache.poi.sl.usermodel.TextShape) {
                  // Each newline in a shape's text starts a new line, so a shape with three lines
                  // takes 60 points of height.
                  for (String line : ((org.apache.poi.sl.usermodel.TextShape<?, ?>) shape).getText().split("\n")) {
                     stream.beginText();
                     stream.setFont(font, 14);
                     stream.newLineAtOffset(50, y);
                     stream.showText(line);
                     stream.endText();
                     y -= 20;
                  }
               }
            }
            stream.close();
         }

         // The slideshow is closed only after all slides are drawn.
         ppt.close();
         File out = new File(this.outputPath);
         out = out.getParentFile();
         if (out != null) {
            out.mkdirs();
         }

         pdfDoc.save(new File(this.outputPath));
         pdfDoc.close();
         cb.report(new DocProgress(100, 0, 0, 12, "完成"));
         result = true;
      } catch (Exception e) {
         Log.e("DocumentHelper", "pptToPdf(progress) failed: input=" + this.inputPath, (Throwable)e);
         result = false;
      }

      return result;
   }
}
