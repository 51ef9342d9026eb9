package com.ey.nleytaxlaw.navigation;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleNameKt {
    @NotNull
    public static final String simpleNameOf(@NotNull Object receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$simpleName");
        String simpleName = receiver.getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "javaClass.simpleName");
        return simpleName;
    }
}
