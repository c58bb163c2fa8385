/*
 * Wraps any object as a key whose equality, hash and text all come from that object.
 */
package cache.key;

import ae.e_2;

import java.security.MessageDigest;

import t2.i_2;

/**
 * Key that identifies an object through its equals, hashCode and toString.
 */
public final class ObjectKey implements i_2{
    public final Object object;

    public ObjectKey(Object object) {
        e_2.j(object);
        this.object = object;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // Only the toString bytes feed the digest, so unequal objects with identical text produce
        // identical digest input.
        messageDigest.update(object.toString().getBytes(i_2.a));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) other;
            return object.equals(objectKey.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
