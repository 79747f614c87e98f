/*
 * Holds one song's id, title, artist, optional album and file path, and duration as read-only
 * values on a Parcelable type.
 */
package app.song

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class FilterEntry(
    val id: Long,
    val songTitle: String,
    val artist: String,
    val album: String?,
    val path: String?,
    val duration: Long



) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {}
}
