/*
 * Gives the simple name of an object's runtime class.
 */
package com.ey.nleytaxlaw.navigation

fun simpleNameOf(receiver: Any): String = receiver.javaClass.simpleName
