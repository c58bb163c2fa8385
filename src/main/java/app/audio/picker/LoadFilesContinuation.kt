package app.audio.picker

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadFiles(f: AudioListFragment) {
    val list = withContext(Dispatchers.IO) {
        AudioLoadCoroutine(f)
    }
    // The fragment may detach or lose its view while the load runs on IO.
    if (f.isAdded) {
        val vg = f.binding ?: return
        // Kept so search filtering can work in memory without reloading.
        f.allItems = list
        vg.progressBar.visibility = View.GONE
        f.showList(list)
    }
}
