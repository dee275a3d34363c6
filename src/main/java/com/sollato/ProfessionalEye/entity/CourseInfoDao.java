/*
 * Maps CourseInfo entities to rows of the COURSE_INFO SQLite table through greenDAO's AbstractDao.
 * Writes go through bindValues, which binds each field at its column's position and turns the info
 * and the lesson lists into JSON text with the entity's converters. Reads go through readEntity,
 * which takes the same columns back from a cursor at a given offset and parses the JSON. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * all agree, so adding a column means changing each of these places.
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
 * DAO for table "COURSE_INFO", in greenDAO's generated form.
 */
public class CourseInfoDao extends AbstractDao<CourseInfo, Long> {

    public static final String TABLENAME = "COURSE_INFO";

    /**
     * Properties of entity CourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions: the read code uses them as cursor offsets, and
         * bindValues uses ordinal plus one as its parameter index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        /**
         * Typed String because the column holds the JSON text the converter writes, not an
         * InfoDTO, so a query on this property compares that text.
         */
        public final static Property Info = new Property(2, String.class, "info", false, "INFO");
        public final static Property CoursePro = new Property(3, String.class, "coursePro", false, "COURSE_PRO");
        public final static Property VideoSize = new Property(4, long.class, "videoSize", false, "VIDEO_SIZE");
    }

    /**
     * One converter of each kind serves every row this DAO reads or writes; each converter keeps
     * its own Gson.
     */
    private final CourseInfo.InfoConverter infoConverter = new CourseInfo.InfoConverter();
    private final CourseInfo.CourseProConverter courseProConverter = new CourseInfo.CourseProConverter();

    public CourseInfoDao(DaoConfig config) {
        super(config);
    }

    public CourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is, so this cannot change the
        // columns of a table that is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT gives a new key to any row inserted with a null id; VIDEO_SIZE is NOT NULL
        // because the entity field is a primitive long and is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"INFO\" TEXT," + // 2: info
                "\"COURSE_PRO\" TEXT," + // 3: coursePro
                "\"VIDEO_SIZE\" INTEGER NOT NULL );"); // 4: videoSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseInfo entity) {
        // The statement is reused, so bindings are cleared first; a field skipped below because it
        // is null then goes in as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        CourseInfo.InfoDTO info = entity.getInfo();
        if (info != null) {
            // The converter never sees null here, so an entity without info is stored as NULL, not
            // as the JSON text "null".
            stmt.bindString(3, infoConverter.convertToDatabaseValue(info));
        }

        CoursePro coursePro = entity.getCoursePro();
        if (coursePro != null) {
            stmt.bindString(4, courseProConverter.convertToDatabaseValue(coursePro));
        }
        // Bound without a null check because the getter returns a primitive long, which matches
        // the NOT NULL column.
        stmt.bindLong(5, entity.getVideoSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseInfo entity) {
        // Same bindings as the DatabaseStatement overload; the two overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        CourseInfo.InfoDTO info = entity.getInfo();
        if (info != null) {
            stmt.bindString(3, infoConverter.convertToDatabaseValue(info));
        }

        CoursePro coursePro = entity.getCoursePro();
        if (coursePro != null) {
            stmt.bindString(4, courseProConverter.convertToDatabaseValue(coursePro));
        }
        stmt.bindLong(5, entity.getVideoSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseInfo readEntity(Cursor cursor, int offset) {
        // The offset lets these columns start anywhere in the cursor row: with offset 5, id is
        // read from column 5 and videoSize from column 9.
        CourseInfo entity = new CourseInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : infoConverter.convertToEntityProperty(cursor.getString(offset + 2)), // info
                cursor.isNull(offset + 3) ? null : courseProConverter.convertToEntityProperty(cursor.getString(offset + 3)), // coursePro
                cursor.getLong(offset + 4) // videoSize
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseInfo entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the
        // constructor-based read above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfo(cursor.isNull(offset + 2) ? null : infoConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setCoursePro(cursor.isNull(offset + 3) ? null : courseProConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setVideoSize(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseInfo entity, long rowId) {
        // After an insert, the rowid SQLite assigned is written back, so the caller's object
        // carries the key; the first row of an empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseInfo entity) {
        // A null id marks an entity that has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
