/*
 * Room entity for one stored background picture; Room reads and fills each private column through
 * the matching getter and setter. The UI reads two of its paths: FilterAdapter uses imagePath for
 * thumbnails, and FilterManager uses path for the applied background.
 */
package com.KT.baby_laugh.persistance;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the backgrounds table: Song's columns without the two vidio ones.
 */
@Entity(tableName = "backgrounds")
public class Background {

    /**
     * The id is not generated, so the caller must set each row's id before it is inserted.
     */
    @PrimaryKey(autoGenerate = false)
    @androidx.annotation.NonNull
    private int id;
    private String name;
    private String category;
    /**
     * FilterManager.applyFilter builds the tones screen's background drawable from this path,
     * taking the entry at the chosen index among those loaded from the Pictures folder.
     */
    private String path;
    /**
     * fav and trash are plain ints, so a field that was never set reads as 0.
     */
    private int fav;
    private int trash;
    /**
     * Boxed, so the column can hold null; getIsDownloaded then returns null, and unboxing that
     * into a boolean throws.
     */
    private Boolean isDownloaded;
    private String type;
    private String mp3ToneDownloadLink;
    private String mp3Path;
    private String imageDownloadLink;
    /**
     * FilterAdapter decodes this file for each thumbnail; a missing or unreadable file leaves that
     * tile blank.
     */
    private String imagePath;
    private String mp3Color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getTrash() {
        return trash;
    }

    public void setTrash(int trash) {
        this.trash = trash;
    }

    public Boolean getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(Boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMp3ToneDownloadLink() {
        return mp3ToneDownloadLink;
    }

    public void setMp3ToneDownloadLink(String mp3ToneDownloadLink) {
        this.mp3ToneDownloadLink = mp3ToneDownloadLink;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public String getImageDownloadLink() {
        return imageDownloadLink;
    }

    public void setImageDownloadLink(String imageDownloadLink) {
        this.imageDownloadLink = imageDownloadLink;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMp3Color() {
        return mp3Color;
    }

    public void setMp3Color(String mp3Color) {
        this.mp3Color = mp3Color;
    }
}
