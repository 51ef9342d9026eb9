/*
 * A Kotlin two-argument function that takes a dossier id and a view and returns false, used as the
 * dossier adapter's long-click listener. invoke unboxes its arguments and passes them to test.
 */
package com.ey.nleytaxlaw.dossier.detail;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Long clicks on a dossier are never consumed.
final class AlwaysFalseViewPredicate extends Lambda implements Function2 {
   public static final AlwaysFalseViewPredicate INSTANCE = new AlwaysFalseViewPredicate();

   @Override
   public Object invoke(Object id, Object view) {
      return this.test(((Number)id).longValue(), (View)view);
   }

   AlwaysFalseViewPredicate() {
      super(2);
   }

   public final boolean test(long id, View view) {
      return false;
   }
}
