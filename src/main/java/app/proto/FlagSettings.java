package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;
import p3.m2_2;

/**
 * Immutable message with one boolean field. DEFAULT_INSTANCE holds enabled false.
 */
public final class FlagSettings extends h2_2 {
   public boolean enabled;
   public byte memoizedIsInitialized;
   public static final FlagSettings DEFAULT_INSTANCE;
   public static final FlagSettingsParser PARSER;

   @Override
   public final f2 C() {
      f2 accessorTable = Descriptors.errorAccessorTable;
      accessorTable.c(FlagSettings.class, FlagSettingsBuilder.class);
      return accessorTable;
   }

   @Override
   public final FlagSettingsBuilder c() {
      FlagSettingsBuilder builder;
      // The default instance needs no merge, because mergeFrom ignores it.
      if (this == DEFAULT_INSTANCE) {
         builder = new FlagSettingsBuilder(null);
      } else {
         builder = new FlagSettingsBuilder(null);
         builder.mergeFrom(this);
      }

      return builder;
   }

   @Override
   public final int b() {
      // The size is cached in c, where -1 means not yet computed. A false enabled adds no bytes;
      // this must skip exactly what g() skips.
      int size = this.c;
      if (size != -1) {
         return size;
      } else {
         int result = 0;
         boolean enabled = this.enabled;
         if (enabled) {
            result = p3.l.p(1);
         }

         result += this.d.b();
         this.c = result;
         return result;
      }
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof FlagSettings)) {
         return super.equals(object);
      } else {
         FlagSettings other = (FlagSettings)object;
         if (this.enabled != other.enabled) {
            return false;
         } else {
            return this.d.equals(other.d);
         }
      }
   }

   @Override
   public final p3.c_2 f() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final void g(p3.l output) throws fileio.FileException {
      boolean enabled = this.enabled;
      // false is not written, so the default value encodes as nothing, matching b().
      if (enabled) {
         output.C(1, enabled);
      }

      this.d.g(output);
   }

   @Override
   public final int hashCode() {
      // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on every
      // call.
      int hash = this.b;
      if (hash != 0) {
         return hash;
      } else {
         int descriptorHash = androidx.work.u_2.j(Descriptors.errorDescriptor, 779, 37, 1, 53);
         hash = (m2_2.a(this.enabled) + descriptorHash) * 29;
         hash = this.d.hashCode() + hash;
         this.b = hash;
         return hash;
      }
   }

   @Override
   public final E2 n() {
      return PARSER;
   }

   @Override
   public final boolean o() {
      // -1 means unknown. The first call caches 1; a stored 0 would report false.
      byte initialized = this.memoizedIsInitialized;
      if (initialized == 1) {
         return true;
      } else if (initialized == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final p3.a_2 t() {
      return DEFAULT_INSTANCE.c();
   }

   @Override
   public final p3.a_2 u(androidx.room.p_2 parent) {
      return new FlagSettingsBuilder(parent);
   }

   @Override
   public final p3.a_2 v() {
      return this.c();
   }

   public FlagSettings() {
   }

   public FlagSettings(U1_2 builder) {
      super(builder);
   }

   static {
      G2_2.a(FlagSettings.class.getName());
      FlagSettings defaultInstance = new FlagSettings();
      defaultInstance.enabled = false;
      defaultInstance.memoizedIsInitialized = -1;
      DEFAULT_INSTANCE = defaultInstance;
      PARSER = new FlagSettingsParser();
   }
}
