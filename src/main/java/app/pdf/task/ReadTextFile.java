/*
 * Coroutine body that reads a whole file into memory and decodes it as text, first as strict UTF-8
 * and then as GBK. It returns the string, or null if the file cannot be read.
 */
package app.pdf.task;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ReadTextFile extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

   public final File file;

   public ReadTextFile(File file, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.file = file;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ReadTextFile(this.file, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReadTextFile) this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(result);
		Object result2 = null;
		try {
			// A zero-byte file decodes to a zero-length string, so null means only that reading
			// failed.
			byte[] data = kotlin.io.FilesKt.readBytes(this.file);
			// Decoding fails on malformed input, so such files are read as GBK
			try {
				Charset charset = kotlin.text.Charsets.UTF_8;
				// Unlike new String, a decoder from newDecoder throws on malformed bytes instead
				// of replacing them, which is what sends invalid UTF-8 to the GBK branch.
				String str = charset.newDecoder().decode(ByteBuffer.wrap(data)).toString();
				result2 = str;
			} catch (Exception unused) {
				Charset forName = Charset.forName("GBK");
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(forName, "forName(charsetName)");
				// new String does not throw on bad bytes, so the fallback still yields text.
				result2 = new String(data, forName);
			}
		} catch (Exception unused2) {
		}
		return result2;
	}
}
