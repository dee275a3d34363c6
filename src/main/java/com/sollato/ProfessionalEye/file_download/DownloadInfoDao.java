/*
 * Maps DownloadInfo to the DOWNLOAD_INFO table for greenDAO. Four places must agree on the column
 * order: the ordinals in Properties, the columns of createTable, the parameter indexes of both
 * bindValues methods, and the cursor offsets of readEntity. Each parameter index is the ordinal
 * plus one. A nullable text field is skipped when null and ends up NULL after clearBindings;
 * progress and total are always bound. Constant uses load, update and deleteByKey of this DAO, and
 * Properties.Url and UserId in its queries.
 */
package com.sollato.ProfessionalEye.file_download;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sollato.ProfessionalEye.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_INFO" (written by hand in the form greenDAO generates).
 */
public class DownloadInfoDao extends AbstractDao<DownloadInfo, Long> {

    public static final String TABLENAME = "DOWNLOAD_INFO";

    /**
     * Properties of entity DownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 follow the CREATE TABLE order; e.g. UserId, ordinal 11, is cursor
         * offset plus 11 and statement parameter 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Constant.findStored filters on this column, and on UserId, when it looks up a record
         * that has no id.
         */
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property AlbumId = new Property(3, String.class, "albumId", false, "ALBUM_ID");
        public final static Property AlbumName = new Property(4, String.class, "albumName", false, "ALBUM_NAME");
        public final static Property Cover = new Property(5, String.class, "cover", false, "COVER");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property DownloadStatus = new Property(7, String.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        /**
         * long.class rather than Long because the field is primitive and the column is NOT NULL.
         */
        public final static Property Progress = new Property(8, long.class, "progress", false, "PROGRESS");
        public final static Property Total = new Property(9, long.class, "total", false, "TOTAL");
        public final static Property Speed = new Property(10, String.class, "speed", false, "SPEED");
        public final static Property UserId = new Property(11, String.class, "userId", false, "USER_ID");
    }


    public DownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public DownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True turns creating an existing table into a no-op, and that existing table is left
        // unaltered. A new column therefore needs the Properties, both bindValues, readEntity and
        // the schema version changed together.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order is the Properties order; PROGRESS and TOTAL are the only NOT NULL columns.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"ALBUM_ID\" TEXT," + // 3: albumId
                "\"ALBUM_NAME\" TEXT," + // 4: albumName
                "\"COVER\" TEXT," + // 5: cover
                "\"TITLE\" TEXT," + // 6: title
                "\"DOWNLOAD_STATUS\" TEXT," + // 7: downloadStatus
                "\"PROGRESS\" INTEGER NOT NULL ," + // 8: progress
                "\"TOTAL\" INTEGER NOT NULL ," + // 9: total
                "\"SPEED\" TEXT," + // 10: speed
                "\"USER_ID\" TEXT);"); // 11: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        // Clearing makes each field skipped below bind as NULL instead of keeping the previous
        // entity's value on the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(4, albumId);
        }
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(5, albumName);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindString(8, downloadStatus);
        }
        // Bound without a null check because the fields are primitive; a record whose total is
        // still 0 stores 0.
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getTotal());
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(11, speed);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // Mirrors the DatabaseStatement version for the platform statement type; both must change
        // together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        String albumId = entity.getAlbumId();
        if (albumId != null) {
            stmt.bindString(4, albumId);
        }
        String albumName = entity.getAlbumName();
        if (albumName != null) {
            stmt.bindString(5, albumName);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindString(8, downloadStatus);
        }
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getTotal());
        String speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindString(11, speed);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset plus 0 is the _id column of this entity's part of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // Uses DownloadInfo's no-argument constructor, then fills it in place.
        DownloadInfo entity = new DownloadInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // Each offset plus i is the column of ordinal i; a NULL text column gives null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbumId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlbumName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownloadStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // No NULL check is needed because these two columns are NOT NULL.
        entity.setProgress(cursor.getLong(offset + 8));
        entity.setTotal(cursor.getLong(offset + 9));
        entity.setSpeed(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // Puts the new row id into the entity, so Constant's later load, update or deleteByKey
        // reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadInfo entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update, as called by Constant.updateDownloadInfo, rewrite a row by its key.
        return true;
    }

}
