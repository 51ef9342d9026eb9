package com.ey.nleytaxlaw.service;

import e.k.b.a_2;
import i.n.n;

// Adapts a Kotlin function to an Rx mapping function
final class FunctionAdapter implements n {
    private final a_2 function;

    @Override
    public final Object a(Object p1) {
        // Forwards each value unchanged. A null function throws NullPointerException here on first
        // use.
        return function.a(p1);
    }

    FunctionAdapter(a_2 function) {
        this.function = function;
    }
}
