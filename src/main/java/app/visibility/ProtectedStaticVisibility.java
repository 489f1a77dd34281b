/*
 * Defines one shared visibility for protected static members, marked as public API, displayed with
 * its static nature in a comment, and normalized to ordinary protected.
 */
package app.visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedStaticVisibility extends Visibility {
   public static final ProtectedStaticVisibility PROTECTED_STATIC;

   @Override
   public final String getInternalDisplayName() {
      return "protected/*protected static*/";
   }

   /**
    * Drops the static distinction by mapping to the shared plain Protected instance.
    */
   @Override
   public final Visibility normalize() {
      return Visibilities.Protected.INSTANCE;
   }

   static {
      ProtectedStaticVisibility visibility = new ProtectedStaticVisibility("protected_static", true);
      PROTECTED_STATIC = visibility;
   }

   public ProtectedStaticVisibility(String name, boolean isPublicApi) {
      super(name, isPublicApi);
   }
}
