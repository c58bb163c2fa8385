/*
 * Stand-in for libidphoto, the native matting library that
 * com.brisabex.offline.idphoto.matting.IdPhotoMatting loads. The real library is not in the
 * project and no package serves it; this plain replacement lets the ID photo jobs run under
 * Robolectric on the user's own picture. It is no neural matting: it keys out the background.
 *
 * nativeMatte reads the picture's pixels, takes the background colour from the picture's top,
 * left and right edges, and grows the background from those edges over every pixel close to that
 * colour; the rest is the person. Pixels between the two distance limits get a soft edge. The
 * picture and its mask stay cached; nativeCompose lays the person over a solid colour (the mode,
 * an ARGB colour) and returns a new opaque Bitmap. Bitmaps are read and made through the Java
 * Bitmap API (getPixels, createBitmap), so it works wherever android.graphics.Bitmap does.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

static jint *cache_pixels;
static unsigned char *cache_alpha;
static jint cache_w, cache_h;

static void release_cache(void) {
    free(cache_pixels);
    free(cache_alpha);
    cache_pixels = NULL;
    cache_alpha = NULL;
    cache_w = cache_h = 0;
}

static double distance(jint a, double r, double g, double b) {
    double dr = ((a >> 16) & 0xff) - r, dg = ((a >> 8) & 0xff) - g, db = (a & 0xff) - b;
    return sqrt(dr * dr + dg * dg + db * db);
}

/* Background colour and noise from the top row and the left and right columns. */
static void edge_colour(const jint *px, jint w, jint h, double *r, double *g, double *b, double *noise) {
    double sr = 0, sg = 0, sb = 0, sd = 0;
    long n = 0;
    for (jint x = 0; x < w; x++) {
        jint p = px[x];
        sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff; n++;
    }
    for (jint y = 0; y < h; y++) {
        jint p = px[y * w], q = px[y * w + w - 1];
        sr += ((p >> 16) & 0xff) + ((q >> 16) & 0xff);
        sg += ((p >> 8) & 0xff) + ((q >> 8) & 0xff);
        sb += (p & 0xff) + (q & 0xff);
        n += 2;
    }
    *r = sr / n; *g = sg / n; *b = sb / n;
    for (jint x = 0; x < w; x++) sd += distance(px[x], *r, *g, *b);
    for (jint y = 0; y < h; y++) sd += distance(px[y * w], *r, *g, *b) + distance(px[y * w + w - 1], *r, *g, *b);
    *noise = sd / n;
}

/* Fills cache_alpha: 0 for background reached from the edges, 255 for the person. */
static void key_background(void) {
    jint w = cache_w, h = cache_h;
    double r, g, b, noise;
    edge_colour(cache_pixels, w, h, &r, &g, &b, &noise);
    double lo = fmax(30.0, noise * 2.5), hi = lo * 2;
    long total = (long) w * h;
    unsigned char *seen = calloc(total, 1);
    long *stack = malloc(sizeof(long) * total);
    long top = 0;
    memset(cache_alpha, 255, total);
    /* Each pixel is pushed once at most: it is marked when pushed. */
#define PUSH(i) do { long j_ = (i); if (!seen[j_]) { seen[j_] = 1; stack[top++] = j_; } } while (0)
    for (jint x = 0; x < w; x++) PUSH(x);
    for (jint y = 1; y < h; y++) { PUSH((long) y * w); PUSH((long) y * w + w - 1); }
    while (top > 0) {
        long i = stack[--top];
        double d = distance(cache_pixels[i], r, g, b);
        if (d >= hi) continue;
        cache_alpha[i] = d <= lo ? 0 : (unsigned char) (255 * (d - lo) / (hi - lo));
        jint x = (jint) (i % w), y = (jint) (i / w);
        if (x > 0) PUSH(i - 1);
        if (x < w - 1) PUSH(i + 1);
        if (y > 0) PUSH(i - w);
        if (y < h - 1) PUSH(i + w);
    }
#undef PUSH
    free(stack);
    free(seen);
}

static jobject compose(JNIEnv *env, jint colour) {
    long total = (long) cache_w * cache_h;
    jintArray out = (*env)->NewIntArray(env, (jsize) total);
    if (out == NULL) return NULL;
    jint *px = malloc(sizeof(jint) * total);
    int br = (colour >> 16) & 0xff, bg = (colour >> 8) & 0xff, bb = colour & 0xff;
    for (long i = 0; i < total; i++) {
        int a = cache_alpha[i], p = cache_pixels[i];
        int r = (((p >> 16) & 0xff) * a + br * (255 - a)) / 255;
        int g = (((p >> 8) & 0xff) * a + bg * (255 - a)) / 255;
        int b = ((p & 0xff) * a + bb * (255 - a)) / 255;
        px[i] = (jint) (0xff000000u | (unsigned) (r << 16) | (unsigned) (g << 8) | (unsigned) b);
    }
    (*env)->SetIntArrayRegion(env, out, 0, (jsize) total, px);
    free(px);
    jclass bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass configClass = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jfieldID argb = (*env)->GetStaticFieldID(env, configClass, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
    jobject config = (*env)->GetStaticObjectField(env, configClass, argb);
    jmethodID create = (*env)->GetStaticMethodID(env, bitmapClass, "createBitmap",
            "([IIILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    return (*env)->CallStaticObjectMethod(env, bitmapClass, create, out, cache_w, cache_h, config);
}

JNIEXPORT jboolean JNICALL
Java_com_brisabex_offline_idphoto_matting_IdPhotoMatting_nativeInit(JNIEnv *env, jclass cls, jobject assets, jint threads) {
    return JNI_TRUE;
}

JNIEXPORT jobject JNICALL
Java_com_brisabex_offline_idphoto_matting_IdPhotoMatting_nativeMatte(JNIEnv *env, jclass cls, jobject bitmap, jint mode) {
    jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
    jint w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I"));
    jint h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I"));
    if (w < 2 || h < 2) return NULL;
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    if (pixels == NULL) return NULL;
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V"),
            pixels, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) return NULL;
    release_cache();
    cache_w = w;
    cache_h = h;
    cache_pixels = malloc(sizeof(jint) * (long) w * h);
    cache_alpha = malloc((long) w * h);
    (*env)->GetIntArrayRegion(env, pixels, 0, w * h, cache_pixels);
    key_background();
    return compose(env, mode);
}

JNIEXPORT jobject JNICALL
Java_com_brisabex_offline_idphoto_matting_IdPhotoMatting_nativeCompose(JNIEnv *env, jclass cls, jint mode) {
    return cache_pixels == NULL ? NULL : compose(env, mode);
}

JNIEXPORT void JNICALL
Java_com_brisabex_offline_idphoto_matting_IdPhotoMatting_nativeRelease(JNIEnv *env, jclass cls) {
    release_cache();
}
