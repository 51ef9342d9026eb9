package com.ey.nleytaxlaw.service;

import kotlin.jvm.functions.Function1;
import rx.functions.Func1;

// Adapts a Kotlin function to an Rx mapping function
final class FunctionAdapter implements Func1 {
    private final Function1 function;

    @Override
    public final Object call(Object p1) {
        // Forwards each value unchanged. A null function throws NullPointerException here on first
        // use.
        return function.invoke(p1);
    }

    FunctionAdapter(Function1 function) {
        this.function = function;
    }
}
