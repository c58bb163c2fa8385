/*
 * Holds five component lists taken from a ComponentsConfig and lets callers append fetchers or
 * decoders. Each addition is paired with its class and appended to the end of its list, so earlier
 * registrations stay first. Duplicates are not checked.
 */
package app.image.pipeline;

import ga.o_2;

import java.util.ArrayList;

public final class ComponentRegistry {
   public final ArrayList modelLoaders;
   public final ArrayList decoders;
   public final ArrayList transcoders;
   public final ArrayList fetchers;
   public final ArrayList resourceDecoders;

   public ComponentRegistry(ComponentsConfig components) {
      this.modelLoaders = o_2.z2(components.modelLoaders);
      this.decoders = o_2.z2(components.decoders);
      this.transcoders = o_2.z2(components.transcoders);
      this.fetchers = o_2.z2(components.fetchers);
      this.resourceDecoders = o_2.z2(components.resourceDecoders);
   }

   public final void addFetcher(c2.f_2 fetcher, Class type) {
      ArrayList targets = this.fetchers;
      fa.c_2 entry = new fa.c_2(fetcher, type);
      targets.add(entry);
   }

   public final void addDecoder(f2.a_2 decoder, Class type) {
      ArrayList targets = this.decoders;
      fa.c_2 entry = new fa.c_2(decoder, type);
      targets.add(entry);
   }
}
