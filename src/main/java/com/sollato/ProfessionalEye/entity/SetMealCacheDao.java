/*
 * Maps SetMealCache objects to the SET_MEAL_CACHE table through greenDAO's AbstractDao, keeping
 * the episode list as JSON text via SetMealCache.EpisodesConverter. Writes go through bindValues
 * and loads through readEntity. The new-object readEntity builds an empty entity and hands it to
 * the fill-in variant, so both share one column mapping. The column order (id, course_id, image,
 * title, episodes) must agree across Properties, createTable, the bind slots and the cursor
 * offsets.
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

import java.util.List;

/**
 * DAO for table "SET_MEAL_CACHE" (written by hand in the form greenDAO generates).
 */
public class SetMealCacheDao extends AbstractDao<SetMealCache, Long> {

    public static final String TABLENAME = "SET_MEAL_CACHE";

    /**
     * Properties of entity SetMealCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * createTable gives COURSE_ID no UNIQUE constraint, so the table itself accepts several
         * rows with the same course id.
         */
        public final static Property Course_id = new Property(1, String.class, "course_id", false, "COURSE_ID");
        public final static Property Image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        /**
         * Declared as String because the column holds the JSON text produced by
         * episodesListConverter.
         */
        public final static Property EpisodesList = new Property(4, String.class, "episodesList", false, "EPISODES_LIST");
    }

    /**
     * Shared by bindValues and readEntity, so the stored text and the parsed list use the same
     * Gson mapping.
     */
    private final SetMealCache.EpisodesConverter episodesListConverter = new SetMealCache.EpisodesConverter();

    public SetMealCacheDao(DaoConfig config) {
        super(config);
    }

    public SetMealCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is AUTOINCREMENT, so SQLite does not reuse the row ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SET_MEAL_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: course_id
                "\"IMAGE\" TEXT," + // 2: image
                "\"TITLE\" TEXT," + // 3: title
                "\"EPISODES_LIST\" TEXT);"); // 4: episodesList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SET_MEAL_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SetMealCache entity) {
        // Clears bindings left from an earlier entity, so the null fields skipped below are bound
        // as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based, one above the Properties ordinal: course_id is ordinal 1 and
            // slot 2, and the episodes are ordinal 4 and slot 5.
            stmt.bindLong(1, id);
        }
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(2, course_id);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        List<SetMealCache.Episodes> episodesList = entity.getEpisodesList();
        // Only a non-null list is converted; a null list leaves slot 5 NULL, and an empty list is
        // stored as [].
        if (episodesList != null) {
            stmt.bindString(5, episodesListConverter.convertToDatabaseValue(episodesList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SetMealCache entity) {
        // Mirrors the DatabaseStatement variant above for Android's own statement type; change
        // both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String course_id = entity.getCourse_id();
        if (course_id != null) {
            stmt.bindString(2, course_id);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(3, image);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        List<SetMealCache.Episodes> episodesList = entity.getEpisodesList();
        if (episodesList != null) {
            stmt.bindString(5, episodesListConverter.convertToDatabaseValue(episodesList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column of this entity's part of the row; a NULL cell gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SetMealCache readEntity(Cursor cursor, int offset) {
        // Starts from the no-argument constructor and fills it with the other readEntity, so the
        // column mapping is written only once.
        SetMealCache entity = new SetMealCache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SetMealCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourse_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Unlike the other fields, the NULL check feeds null into the converter instead of
        // skipping it, so a NULL column yields an empty list, not null.
        entity.setEpisodesList(episodesListConverter.convertToEntityProperty(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SetMealCache entity, long rowId) {
        // rowId is the inserted row's id, which for an INTEGER PRIMARY KEY equals _id, so the
        // object now matches its row for a later update or delete.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SetMealCache entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SetMealCache entity) {
        // A null id means the object is not yet stored; updateKeyAfterInsert sets it on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO the entity has setters, so readEntity may refill an existing object
        // in place.
        return true;
    }

}
