/*
 * Loads AudioListFragment's audio items on the IO dispatcher and shows them if the fragment is
 * still attached.
 */
package app.audio.picker

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns to the caller's dispatcher before touching the views, and stores the list in allItems
 * only while the fragment is attached and has a binding.
 */
suspend fun loadFiles(f: AudioListFragment) {
    val list = withContext(Dispatchers.IO) {
        AudioLoadCoroutine(f, null).invokeSuspend(Unit) as List<*>
    }
    if (f.isAdded) {
        val vg = f.binding ?: return
        f.allItems = list
        vg.progressBar.visibility = View.GONE
        f.showList(list)
    }
}

/** The coroutine that AudioListFragment launches; the continuation argument is unused. */
class LoadFilesContinuation(private val fragment: AudioListFragment, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadFiles(fragment)
}
