/*
 * Carries one download record between the download code and the DOWNLOAD_INFO table.
 * DownloadInfoDao reads and writes its twelve stored fields by position. Constant finds a record
 * by id, or else by url and userId, before storing, updating or deleting it.
 */
package com.sollato.ProfessionalEye.file_download;

/**
 * One lesson download (greenDAO entity, table DOWNLOAD_INFO). The status is one of "download",
 * "wait", "pause", "error", "over" or "cancel"; progress and total are byte counts; fileName is
 * the name of the file under {@link Constant#FILE_PATH}. isSelect and isEdit are list state of the
 * download screen and are not stored.
 */
public class DownloadInfo {
    /**
     * Null until stored; Constant.saveDownloadItem copies an existing record's id here, so
     * insertOrReplace overwrites that row instead of adding one.
     */
    private Long id;
    /**
     * With userId, identifies the record when id is unknown; Constant.findStored matches userId
     * only when it is not null.
     */
    private String url;
    private String fileName;
    private String albumId;
    private String albumName;
    private String cover;
    private String title;
    private String downloadStatus;
    /**
     * Primitive, so a new object starts at 0, and the NOT NULL columns of DownloadInfoDao always
     * get a value.
     */
    private long progress;
    private long total;
    /**
     * Stored as display text, not as a number.
     */
    private String speed;
    private String userId;

    /**
     * transient keeps these two flags out of Java serialization and Gson, and DownloadInfoDao
     * never binds them, so they reset on each load.
     */
    private transient boolean isSelect;
    private transient boolean isEdit;

    /**
     * DownloadInfoDao.readEntity needs this constructor: it creates the object and then fills
     * every stored field.
     */
    public DownloadInfo() {
    }

    /**
     * Sets only the url; id stays null, so storing it inserts a new row unless Constant finds a
     * record with the same url.
     */
    public DownloadInfo(String url) {
        this.url = url;
    }

    /**
     * Status should be one of the status texts listed for this class; the constructor accepts any
     * text.
     */
    public DownloadInfo(String url, String downloadStatus) {
        this.url = url;
        this.downloadStatus = downloadStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
