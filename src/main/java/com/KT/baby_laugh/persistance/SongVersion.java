/*
 * Room entity for the SongVersions table, with the same bean layout as Song plus an int ver and
 * without the vidio fields. Room reads and writes each private field through its getter and
 * setter. id is a primary key the caller must set, and ver, fav and trash map to NOT NULL INTEGER
 * columns. Adding, removing or renaming a field changes the expected SongVersions layout, so the
 * database version must change. With the destructive fallback, that change wipes stored rows.
 */
package com.KT.baby_laugh.persistance;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SongVersions")
public class SongVersion  {

    /**
     * Not generated, so each version row needs its id set before it is written; deleteSongVersion
     * finds the row by this id only.
     */
    @PrimaryKey(autoGenerate = false)
    @androidx.annotation.NonNull
    private int id;
    private String name;
    private String category;
    private String path;
    private int fav;
    private int trash;
    /**
     * A primitive int, so it is never NULL in the table and a new object starts at 0 until setVer
     * is called.
     */
    private int ver;
    /**
     * Nullable, so a row can record an unknown download state as NULL, separate from false.
     */
    private Boolean isDownloaded;
    private String type;
    private String mp3ToneDownloadLink;
    private String mp3Path;
    private String imageDownloadLink;
    private String imagePath;
    private String mp3Color;

    public void setType(String type) {
        this.type = type;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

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

    public int getVer() {
        return ver;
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

    public void setTrash(int trash) {
        this.trash = trash;
    }



}
