/*
 * Gives all four listener callbacks empty default bodies, so implementers override only those they
 * need.
 */
package app.image.pipeline;

public interface NoOpLoadListener extends i2.j_2 {
   BatchItemResult INSTANCE = new BatchItemResult();

   @Override
   default void a() {}

   @Override
   default void b() {}

   @Override
   default void c() {}

   @Override
   default void onCancel() {}
}
