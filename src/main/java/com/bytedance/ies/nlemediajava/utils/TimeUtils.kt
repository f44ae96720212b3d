package com.bytedance.ies.nlemediajava.utils

/** NLE times are µs, VE times are ms. */
fun microsToMillis(micros: Long): Int = (micros / 1000).toInt()

fun microsToSeconds(micros: Long): Double = micros / 1_000_000.0

/**
 * NLE positions are offsets from the canvas centre (-0.5..0.5 of its size); VE sticker positions
 * run 0..1 from the top-left corner.
 */
fun toVeX(x: Float): Float = x + 0.5f

fun toVeY(y: Float): Float = y + 0.5f
