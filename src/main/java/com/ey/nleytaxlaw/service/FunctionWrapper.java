/*
 * Lets a Kotlin one-argument function be passed where RxJava 1 expects a Func1, so the
 * repositories can map with Kotlin constructor references.
 */
package com.ey.nleytaxlaw.service;

import kotlin.jvm.functions.Function1;
import rx.functions.Func1;

// Adapts a Kotlin function to an Rx Func1.
final class FunctionWrapper<T, R> implements Func1<T, R> {
	
	private final Function1<? super T, ? extends R> function;
	
	@Override
	public final R call(T var) {
		return this.function.invoke(var);
	}

	FunctionWrapper(Function1<? super T, ? extends R> function1) {
		this.function = function1;
	}
}
