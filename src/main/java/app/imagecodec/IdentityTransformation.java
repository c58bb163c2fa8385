/*
 * Singleton transformation whose b hands back the very image object it received and whose a writes
 * no bytes into the digest.
 */
package app.imagecodec;

import com.bumptech.glide.f_2;

import java.security.MessageDigest;

import t2.p;

import v2.f0_2;

public final class IdentityTransformation implements p {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    // Leaves the image unchanged.
    @Override
    public final f0_2 b(f_2 requestOptions, f0_2 image, int width, int height) {
        return image;
    }

    @Override
    public final void a(MessageDigest messageData) {
    }
}
