package com.sollato.ProfessionalEye.entity;

import java.util.Objects;

/**
 * One lesson of a course as the details and download screens list it: the lesson, its album
 * (course), its download state and whether it is the selected one. Two entries are equal when they
 * have the same video url, so a probe carrying only the url finds its lesson in a list.
 */
public class CourseProgress {
    /** Position among all the course's lessons. */
    private int index;
    /** The course id as text (the download record keeps it so); set from the course's int id. */
    private String albumId;
    private String albumName;
    private String image;
    /** "1" training, "0" formal. */
    private String front;
    private String name;
    private int play;
    private int time;
    private String url;
    private int freeType;
    /** "" none, or the download's state: "wait", "download", "pause", "error", "over", "cancel". */
    private String downloadStatus;
    private boolean select;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = String.valueOf(albumId);
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFront() {
        return front;
    }

    public void setFront(String front) {
        this.front = front;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlay(int play) {
        this.play = play;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CourseProgress)) return false;
        return Objects.equals(url, ((CourseProgress) o).url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }
}
