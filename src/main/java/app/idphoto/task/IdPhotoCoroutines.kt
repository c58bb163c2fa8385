/*
 * Adapts the ID photo screens' work to coroutine launches. Each class is a suspend block over
 * CoroutineScope that calls one top-level suspend function with the values captured at
 * construction. The continuation argument is accepted but never stored. The internal functions
 * call a coroutine body's invokeSuspend directly, with a null continuation and Unit as the result,
 * and cast what it returns. They therefore run in the caller's thread with no scope.
 */
package app.idphoto.task

import android.graphics.Bitmap
import android.net.Uri
import com.brisabex.offline.idphoto.ui.IdPhotoEditActivity
import com.brisabex.offline.idphoto.ui.IdPhotoPlateActivity
import com.brisabex.offline.idphoto.ui.IdPhotoSpecDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The ID photo screens' coroutines as the screens launch them (block, continuation null), each
// running its suspend function, and the suspend functions' steps run through the coroutine bodies.

class OpenEditPhoto(
    private val activity: IdPhotoSpecDetailActivity,
    private val imageUri: Uri,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = openEditPhoto(activity, imageUri)
}

class LoadMattedPhoto(
    private val colorValue: Int,
    private val activity: IdPhotoEditActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadMattedPhoto(colorValue, activity)
}

class ExportEditedPhoto(
    private val activity: IdPhotoEditActivity,
    private val downloadMode: Boolean,
    private val onSuccess: Function0<*>,
    private val bitmap: Bitmap,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * onSuccess is passed inside a new lambda that calls it, so the untyped Function0 can go where
     * a function type is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = exportEditedPhoto(activity, downloadMode, { onSuccess() }, bitmap)
}

class BuildPlatePhoto(
    private val bitmap: Bitmap,
    private val activity: IdPhotoPlateActivity,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = buildPlatePhoto(activity, bitmap)
}

class ExportPlatePhoto(
    private val activity: IdPhotoPlateActivity,
    private val downloadMode: Boolean,
    private val onSuccess: Function0<*>,
    private val bitmap: Bitmap,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = exportPlatePhoto(activity, downloadMode, { onSuccess() }, bitmap)
}

/**
 * The cast requires the body to finish in this one step and return a Bitmap or null. Any other
 * value, the suspension marker included, throws ClassCastException.
 */
internal fun composePhotoCoroutine(idIndex: Int, activity: IdPhotoEditActivity): Bitmap? =
    ComposePhotoCoroutine(idIndex, activity, null).invokeSuspend(Unit) as Bitmap?

internal fun saveImageCoroutine(highQuality: Boolean, activity: IdPhotoEditActivity, bitmap: Bitmap): Boolean =
    SaveImageCoroutine(highQuality, activity, bitmap, null).invokeSuspend(Unit) as Boolean

/**
 * Same pattern for the plate screen: the tile builder must return a Bitmap or null, and the save
 * body must return a Boolean.
 */
internal fun plateTileBuilder(bitmap: Bitmap, activity: IdPhotoPlateActivity): Bitmap? =
    PlateTileBuilder(bitmap, activity, null).invokeSuspend(Unit) as Bitmap?

internal fun saveBitmapCoroutine(noWatermark: Boolean, activity: IdPhotoPlateActivity, bitmap: Bitmap): Boolean =
    SaveBitmapCoroutine(noWatermark, activity, bitmap, null).invokeSuspend(Unit) as Boolean
