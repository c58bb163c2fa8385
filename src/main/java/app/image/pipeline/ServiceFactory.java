/*
 * Two shared instances cover the two kinds. a() builds a new object on every call, so a caller
 * that wants a single instance must hold onto it.
 */
package app.image.pipeline;

import db.n_2;

import certs.v_2;

import za.a0_2;
import za.a1_2;
import za.g1_2;

/**
 * Lazy value source: kind 0 creates a {@code gb.v_2}, any other kind combines two context elements.
 */
public final class ServiceFactory extends sa.g_2 implements ra.a_2 {
   /**
    * ImageLoaderFactory.build wraps this instance in a holder for the loader's service.
    */
   public static final ServiceFactory CERTS_FACTORY = new ServiceFactory(0);
   public static final ServiceFactory RESOURCE_FACTORY = new ServiceFactory(1);
   public final int kind;

   public ServiceFactory(int kind) {
      super(0);
      this.kind = kind;
   }

   @Override
   public final Object a() {

          switch (this.kind){

              case 0:
                  return new v_2();

              default:
                  eb.d_2 dispatcher = a0_2.a;
                  a1_2 first = n_2.a_3;
                  g1_2 second = ae.e_2.a();
                  return z8.a_2.a(ae.e_2.N0(first, second));
          }
   }
}
