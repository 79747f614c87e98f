/*
 * Represents a three-part version as one packed integer, range-checked on construction, which
 * drives ordering, equality and hashing while toString shows the separate parts.
 */
package app.version

class AppVersion(
    private val major: Int,
    private val minor: Int,
    private val patch: Int): Comparable<AppVersion> {

  private val code = pack(major, minor, patch)
  companion object {
    @JvmField
    val DEFAULT = defaultAppVersion()
  }
  // Packs the three components into a single comparable int, one byte each.
  private fun pack(major: Int, minor: Int, patch: Int): Int {
    require(major in 0 until 256 && minor in 0 until 256 && patch in 0 until 256) {
      "Version components are out of range: $major.$minor.$patch"
    }
    return (major shl 16) + (minor shl 8) + patch
  }

  /**
   * Codes stay below 2^24, so the difference keeps its sign; for example, 1.2.3 (66051) against
   * 1.3.0 (66304) gives -253.
   */
  override fun compareTo(other: AppVersion) = code - other.code

  override fun equals(other: Any?) = (other as? AppVersion)?.code == code

  override fun hashCode() = code

  override fun toString() = "$major.$minor.$patch"
}
