/*
 * Reads the start of a spreadsheet file into plain text as a coroutine body. The file stream goes
 * to w1.b_2.a, then p0(0) is taken from the result and its rows and cells are walked, with each
 * cell turned into its toString text. Each present row adds one line built from its cell strings.
 * Any exception makes the result an empty string.
 */
package app.document.convert;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public final class SpreadsheetTextLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final File sourceFile;

   public SpreadsheetTextLoader(File file, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.sourceFile = file;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
      return new SpreadsheetTextLoader(this.sourceFile, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation) {
      return ((SpreadsheetTextLoader) create((kotlinx.coroutines.CoroutineScope)coroutineScope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(obj);

      try {
         FileInputStream stream = new FileInputStream(this.sourceFile);
         Throwable inner = null;
         String text;

         try {
            xe.o_2 workbook = w1.b_2.a(stream);
            StringBuilder sb = new StringBuilder();
            xe.n_2 sheet = workbook.p0(0);
            // The row count is one more than sheet.a(), capped at 50: a value of 9 gives 10 rows,
            // and 120 gives 50.
            int maxRow = Math.min(sheet.a() + 1, 50);

            for(int r = 0; r < maxRow; ++r) {
               xe.m_2 row = sheet.O(r);
               // Null rows add nothing, not even a blank line, so output lines don't always line
               // up with row numbers.
               if (row != null) {
                  ArrayList cells = new ArrayList();
                  short cellCount = ((hd.g_2)row).d();

                  for(int c = 0; c < cellCount; ++c) {
                     xe.a_2 cell = ((hd.g_2)row).c(c);
                     String value;
                     if (cell != null) {
                        value = cell.toString();
                     } else {
                        value = null;
                     }

                     // Null cells become empty strings, which keeps later cells in their column
                     // positions.
                     if (value == null) {
                        value = "";
                     }

                     cells.add(value);
                  }

                  sb.append(ga.o_2.n2(cells, "\t", null, null, null, 62));
                  sb.append('\n');
               }
            }

            workbook.close();
            text = sb.toString();
         } catch (Throwable throwable) {
            inner = throwable;
            throw throwable;
         } finally {
            // The stream is closed on every path, and a close failure is attached to any earlier
            // exception.
            kotlin.io.CloseableKt.closeFinally(stream, inner);
         }

         return text;
      } catch (Exception e) {
         return "";
      }
   }
}
