/*
 * Holds mutable playback state for one track: metadata, URI, duration, a starred flag, and playing
 * and looping flags.
 */
package com.KT.baby_laugh.utils

class PlayerSettings {
  internal var title: String? = null
  internal var artist: String? = null
  internal var album: String? = null
  var uri: String? = null
  var duration: Long = 0
  var starred: Boolean? = false
  var isPlaying = false

  internal var isLooping = false

fun ignore(i: Int){}



}
