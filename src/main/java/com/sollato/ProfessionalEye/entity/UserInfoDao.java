/*
 * Maps UserInfo to the USER_INFO table for greenDAO. Properties fixes each column's ordinal and
 * name. createTable and dropTable manage the schema. bindValues writes an entity into statement
 * parameters 1 to 3, and readEntity reads a cursor row back starting at an offset. The user and
 * url columns hold JSON text made by UserInfo's two converters, so every write and read of those
 * columns goes through them.
 */
package com.sollato.ProfessionalEye.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sollato.ProfessionalEye.greendao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO" (written by hand in the form greenDAO generates).
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 to 2 is the column's cursor position after offset; the statement parameter is
         * one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed String because the column holds the converter's JSON text, not the UserDTO itself.
         */
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }

    /**
     * The converters hold no state, so one instance of each serves every bind and read of this
     * DAO.
     */
    private final UserInfo.UserConverter userConverter = new UserInfo.UserConverter();
    private final UserInfo.UrlConverter urlConverter = new UserInfo.UrlConverter();

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, creating an existing table does nothing; DaoMaster.OpenHelper.onCreate passes
        // false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER\" TEXT," + // 1: user
                "\"URL\" TEXT);"); // 2: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are reused between entities, and a null field is skipped below, so without
        // clearing, a null field would keep the previous entity's value; after clearing, it binds
        // as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so INTEGER PRIMARY KEY AUTOINCREMENT picks a new row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        UserInfo.UserDTO user = entity.getUser();
        if (user != null) {
            // Parameter 2 is the USER column; it receives the JSON text, not the object.
            stmt.bindString(2, userConverter.convertToDatabaseValue(user));
        }
        UserInfo.UrlDTO url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, urlConverter.convertToDatabaseValue(url));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as the DatabaseStatement version for the platform statement type; a change
        // to one must go into both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        UserInfo.UserDTO user = entity.getUser();
        if (user != null) {
            stmt.bindString(2, userConverter.convertToDatabaseValue(user));
        }
        UserInfo.UrlDTO url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, urlConverter.convertToDatabaseValue(url));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset plus 0 is the _id column of this entity's part of the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL column gives null without calling the converter.
        entity.setUser(cursor.isNull(offset + 1) ? null : userConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setUrl(cursor.isNull(offset + 2) ? null : urlConverter.convertToEntityProperty(cursor.getString(offset + 2)));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so later updates and deletes by key reach
        // this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update an existing row by its key.
        return true;
    }

}
