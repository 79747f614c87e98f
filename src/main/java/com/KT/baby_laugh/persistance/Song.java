/*
 * Room entity for the Songs table: a mutable bean whose private fields map to columns, which Room
 * reads and writes through the getter and setter pairs. id is the primary key and is not
 * generated, so callers must set it, and @Delete finds the row by id alone. fav and trash are int
 * flags, and isDownloaded is the only field that can be NULL among the non-text ones.
 */
package com.KT.baby_laugh.persistance;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Songs")
public class Song  {

    public void setTrash(int trash) {
        this.trash = trash;
    }

    /**
     * With autoGenerate false, a Song left at the default id 0 targets row 0. A deleteSong call
     * removes whichever row has this id, whatever the other fields hold.
     */
    @PrimaryKey(autoGenerate = false)
    @androidx.annotation.NonNull
    private int id;
    private String name;
    private String category;
    private String path;
    /**
     * fav and trash are stored in NOT NULL INTEGER columns. A new Song starts with both at 0,
     * which the RecentSongs queries read as not favourite and not trashed.
     */
    private int fav;
    private int trash;
    /**
     * A Boolean object rather than boolean, so the column can store NULL for an unknown state,
     * separate from false, which is stored as 0.
     */
    private Boolean isDownloaded;


    private String type;


    public void setType(String type) {
        this.type = type;
    }

    public void setVidioDownloadLink(String vidioDownloadLink) {
        this.vidioDownloadLink = vidioDownloadLink;
    }

    public void setVidioPath(String vidioPath) {
        this.vidioPath = vidioPath;
    }

    private String mp3ToneDownloadLink;
    private String mp3Path;
    private String imageDownloadLink;
    private String imagePath;
    private String mp3Color;
    /**
     * Only Songs and RecentSongs have the vidio columns; the SongVersions and backgrounds tables
     * lack them.
     */
    private String vidioDownloadLink;
    private String vidioPath;





    public String getCategory() {
        return category;
    }

    public int getFav() {
        return fav;
    }

    public int getId() {
        return id;
    }

    public String getImageDownloadLink() {
        return imageDownloadLink;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Boolean getIsDownloaded() {
        return isDownloaded;
    }

    public String getMp3Color() {
        return mp3Color;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public String getMp3ToneDownloadLink() {
        return mp3ToneDownloadLink;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getTrash() {
        return trash;
    }

    public String getType() {
        return type;
    }

    public String getVidioDownloadLink() {
        return vidioDownloadLink;
    }

    public String getVidioPath() {
        return vidioPath;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageDownloadLink(String imageDownloadLink) {
        this.imageDownloadLink = imageDownloadLink;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIsDownloaded(Boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void setMp3Color(String mp3Color) {
        this.mp3Color = mp3Color;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public void setMp3ToneDownloadLink(String mp3ToneDownloadLink) {
        this.mp3ToneDownloadLink = mp3ToneDownloadLink;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
