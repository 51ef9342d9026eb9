/*
 * Lets RxJava's map call a Kotlin one-argument function: call passes its argument to invoke and
 * returns the result.
 */
package com.ey.nleytaxlaw.service;

final class FilterMapAdapter implements rx.functions.Func1 {
    private final kotlin.jvm.functions.Function1 function;

    FilterMapAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(final Object p1) {
        return this.function.invoke(p1);
    }
}
