/*
 * Maps BannerCache objects to rows of the BANNER_CACHE table for greenDAO: a nullable long key in
 * _id and the banner URL in BANNER_URL. createTable and dropTable manage the schema, the two
 * bindValues overloads write an entity into an insert or update statement, and readKey and the
 * readEntity methods rebuild the key and the entity from a cursor at a column offset. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity, which gives it the key
 * that getKey and hasKey report.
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
 * DAO for table "BANNER_CACHE", in greenDAO's generated form.
 */
public class BannerCacheDao extends AbstractDao<BannerCache, Long> {

    public static final String TABLENAME = "BANNER_CACHE";

    /**
     * Properties of entity BannerCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the statement parameters used in bindValues (ordinal plus one)
         * and the cursor columns read in readEntity (offset plus ordinal).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BannerUrl = new Property(1, String.class, "bannerUrl", false, "BANNER_URL");
    }

    public BannerCacheDao(DaoConfig config) {
        super(config);
    }

    public BannerCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BANNER_URL\" TEXT);"); // 1: bannerUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerCache entity) {
        // A compiled statement is reused from one entity to the next, so clearing first means a
        // skipped bind stores NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite's AUTOINCREMENT assigns the next key on
            // insert.
            stmt.bindLong(1, id);
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(2, bannerUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerCache entity) {
        // Same bindings as the DatabaseStatement overload, for a plain SQLiteStatement; both must
        // change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(2, bannerUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 0, column 0 is
        // _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BannerCache readEntity(Cursor cursor, int offset) {
        BannerCache entity = new BannerCache( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // bannerUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BannerCache entity, int offset) {
        // Refills an existing object in place, column by column in property order, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBannerUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(BannerCache entity, long rowId) {
        // Copies SQLite's row id into the entity, so from now on hasKey is true and getKey returns
        // it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BannerCache entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannerCache entity) {
        // A set id marks the entity as stored; greenDAO's save() updates such an entity and
        // inserts any other.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write changes made to loaded entities back to their rows.
        return true;
    }

}
