package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {

    // Prefers an asynchronous handler; falls back to a plain one when the hidden constructor is missing.
    fun createHandler(looper: Looper): Handler {
        // From API 28 the handler comes from the static Handler.createAsync, called by reflection
        // with a null receiver.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val createAsync = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
            createAsync.invoke(null, looper) as Handler
        } else {
            try {
                // Below API 28 the hidden (Looper, Callback, boolean) constructor is used with no
                // callback and the async flag set to true.
                val ctor = Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                ctor.newInstance(looper, null, true) as Handler
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Wraps the main looper's handler; a failure yields null instead of crashing.
        val mainHandlerWrapper: HandlerWrapper? = runCatching {
            HandlerWrapper(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }
}
