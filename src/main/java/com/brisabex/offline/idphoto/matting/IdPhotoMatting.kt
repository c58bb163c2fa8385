/*
 * Wraps a native matting library in a process-wide singleton, and also decodes image URIs into
 * bounded, upright bitmaps. The library loads when the object is first touched. init sets the
 * loaded flag that gates matte and compose. matte records in hasCache whether the native call
 * produced a result, and compose runs only while both flags are true. The expected order is init,
 * matte, then compose; release clears both flags, so init must run again afterwards.
 * decodeSampledBitmap reads the bounds first, decodes with a power-of-two sample size, applies
 * EXIF rotation, then scales down to maxSize.
 */
package com.brisabex.offline.idphoto.matting

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import exif.ExifOrientationReader
import kotlin.math.max

/**
 * 证件照抠图 — Kotlin 单例 JNI 接口
 *
 * 加载 libidphoto.so，暴露:
 *   init()       — 初始化（幂等，已初始化直接返回）
 *   matte()      — 对输入图像运行抠图
 *   compose()    — 从缓存生成结果
 *   release()    — 释放资源
 *
 * 使用流程:
 *   IdPhotoMatting.init(context)
 *   IdPhotoMatting.matte(bitmap, mode)
 *   val result = IdPhotoMatting.compose(mode)
 */
object IdPhotoMatting {

    @Volatile
    private var loaded = false
    @Volatile
    private var hasCache = false

    init {
        // Runs on first access to the object; if the library cannot be loaded, System.loadLibrary
        // throws UnsatisfiedLinkError.
        System.loadLibrary("idphoto")
    }

    fun isLoaded(): Boolean = loaded
    fun hasResult(): Boolean = hasCache

    /**
     * 初始化，如果已初始化直接返回
     */
    fun init(context: Context, threadCount: Int = 0): Boolean {
        if (loaded) return true
        // A false result leaves loaded false, so a later call tries nativeInit again.
        loaded = nativeInit(context.assets, threadCount)
        return loaded
    }

    /**
     * 运行抠图并记录是否得到缓存结果
     * @param bitmapIn 原始图像
     * @return 结果 Bitmap，未初始化或失败 null
     */
    fun matte(bitmapIn: Bitmap, mode: Int): Bitmap? {
        if (!loaded) return null

        // 确保 ARGB_8888
        val input: Bitmap = if (bitmapIn.config != Bitmap.Config.ARGB_8888) {
            bitmapIn.copy(Bitmap.Config.ARGB_8888, false)
        } else {
            bitmapIn
        }

        val result = nativeMatte(input, mode)
        // A failed matte clears hasCache, so compose returns null even after an earlier success.
        hasCache = result != null
        return result
    }

    /**
     * 从缓存生成结果
     * @return 结果 Bitmap，无缓存或未初始化 null
     */
    fun compose(mode: Int): Bitmap? {
        return if (loaded && hasCache) nativeCompose(mode) else null
    }

    /**
     * 释放所有资源
     */
    fun release() {
        nativeRelease()
        // After release, matte and compose return null until init succeeds again.
        loaded = false
        hasCache = false
    }

    // ---- native 方法 ----

    @JvmStatic
    external fun nativeInit(assetManager: android.content.res.AssetManager, threadCount: Int): Boolean
    @JvmStatic
    external fun nativeMatte(bitmap: Bitmap, mode: Int): Bitmap?
    @JvmStatic
    external fun nativeCompose(mode: Int): Bitmap?
    @JvmStatic
    external fun nativeRelease()

    // ==== 解码 + EXIF 旋转 ====

    /**
     * 解码 URI 为采样后的 Bitmap，自动应用 EXIF 旋转
     * @param maxSize 最大边长（px），默认 2560
     */
    fun decodeSampledBitmap(context: Context, uri: Uri, maxSize: Int = 2560): Bitmap? {
        val resolver: ContentResolver = context.contentResolver
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try {
            resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, opts)
            }
        } catch (e: Exception) { return null }

        val w = opts.outWidth
        var h = opts.outHeight
        // Zero or negative bounds mean the stream was not a decodable image, or opening it
        // returned null.
        if (w <= 0 || h <= 0) return null

        var sampleSize = 1
        val maxDim = max(w, h)
        // The sample size doubles until the longest side is at most twice maxSize. For example,
        // with maxSize 2560 and an 8000x6000 image, 8000 is greater than 5120 so the size becomes
        // 2, and 4000 then passes; the decode is about 4000x3000.
        while (maxDim / sampleSize > maxSize * 2) sampleSize *= 2

        val decodeOpts = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        var bmp: Bitmap? = null
        try {
            bmp = resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, decodeOpts)
            }
            if (bmp == null) return null
            // A 90 or 270 degree rotation swaps width and height but leaves the longest side
            // unchanged.
            bmp = applyExifRotation(resolver, uri, bmp)

            // 二次缩放到目标尺寸
            val currentMax = max(bmp.width, bmp.height)
            if (currentMax > maxSize) {
                // Continuing the example, 2560/4000 gives a scale of 0.64 and an output of
                // 2560x1920.
                val scale = maxSize.toFloat() / currentMax
                val nW = (bmp.width * scale).toInt()
                val nH = (bmp.height * scale).toInt()
                val scaled = Bitmap.createScaledBitmap(bmp, nW, nH, true)
                // The old bitmap is recycled only when createScaledBitmap returned a new one.
                if (scaled !== bmp) bmp.recycle()
                bmp = scaled
            }
            return bmp
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 根据 EXIF 方向标签旋转 bitmap 至正确方向
     */
    private fun applyExifRotation(resolver: ContentResolver, uri: Uri, src: Bitmap): Bitmap {
        // If the stream opens as null, orientation 1 means no rotation; if reading throws, the
        // bitmap is returned unrotated.
        val orientation = try {
            resolver.openInputStream(uri)?.use { inputStream ->
                ExifOrientationReader(inputStream).readOrientation()
            } ?: 1
        } catch (e: Exception) { return src }
        if (orientation == 1) return src
        return try {
            val matrix = Matrix()
            // EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degree clockwise turns; mirrored
            // orientations fall to the else branch and are left as they are.
            when (orientation) {
                3 -> matrix.postRotate(180f)
                6 -> matrix.postRotate(90f)
                8 -> matrix.postRotate(270f)
                else -> return src
            }
            val rotated = Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
            // The source is recycled only when a new bitmap was made, and any exception during
            // rotation returns the source unchanged.
            if (rotated !== src) src.recycle()
            rotated
        } catch (e: Exception) { src }
    }
}
