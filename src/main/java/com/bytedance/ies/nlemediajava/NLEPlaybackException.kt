package com.bytedance.ies.nlemediajava

/**
 * A model the VE editor can't play; setDataSource catches it and only logs.
 */
class NLEPlaybackException(message: String) : Exception(message)
