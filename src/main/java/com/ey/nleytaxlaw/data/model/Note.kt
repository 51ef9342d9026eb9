/*
 * Immutable value holding id, sequenceId and message, compared by all three.
 */
package com.ey.nleytaxlaw.data.model

data class Note(val id : Long, val sequenceId : Long, val message : String)
