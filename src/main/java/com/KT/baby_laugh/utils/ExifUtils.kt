/*
 * Maps each EXIF orientation tag to mirror and rotation steps on an Android Matrix through one
 * static function, with no state kept.
 */
package com.KT.baby_laugh.utils

import android.graphics.Matrix
import android.media.ExifInterface

abstract class ExifUtils {
  companion object {
    // Builds the matrix that undoes the given EXIF orientation.
    fun toMatrix(orientation: Int): Matrix {
      val matrix = Matrix()
      when (orientation) {
        // These two tags leave the identity matrix unchanged.
        ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_UNDEFINED -> { }
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
        // Post operations apply in call order, so the image is mirrored first and then turned;
        // here that is a horizontal flip followed by 270 degrees.
        ExifInterface.ORIENTATION_TRANSPOSE -> {
          matrix.postScale(-1f, 1f)
          matrix.postRotate(270f)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_TRANSVERSE -> {
          matrix.postScale(-1f, 1f)
          matrix.postRotate(90f)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        else -> throw IllegalArgumentException("Invalid orientation: $orientation")
      }
      return matrix
    }
  }
}
