/*
 * Maps CourseEntity objects to the COURSE_ENTITY table for greenDAO, one column per field in a
 * fixed order: _id for the nullable autoincrement key dbId at 0, then type, id, title, image,
 * count, videoType, play, priceNow, doctorId, companyId and the three teach fields at 1 to 13. The
 * Properties ordinals, the statement parameters (ordinal plus one), the cursor reads (offset plus
 * ordinal) and CourseEntity's full constructor all follow that order, so adding or moving a field
 * means changing all of them together. The object fields title, image, count and priceNow are
 * nullable columns, bound only when set; the int fields are NOT NULL and always bound.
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
 * DAO for table "COURSE_ENTITY", in greenDAO's generated form.
 */
public class CourseEntityDao extends AbstractDao<CourseEntity, Long> {

    public static final String TABLENAME = "COURSE_ENTITY";

    /**
     * Properties of entity CourseEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes DbId the primary key, mapped to _id and kept apart from the server
         * id in the ID column.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        /**
         * Id is a plain column, not a key, so several rows may share one server id.
         */
        public final static Property Id = new Property(2, int.class, "id", false, "ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        /**
         * Count is the one nullable numeric column, so its Property type is Integer, not int.
         */
        public final static Property Count = new Property(5, Integer.class, "count", false, "COUNT");
        public final static Property VideoType = new Property(6, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property Play = new Property(7, int.class, "play", false, "PLAY");
        public final static Property PriceNow = new Property(8, String.class, "priceNow", false, "PRICE_NOW");
        public final static Property DoctorId = new Property(9, int.class, "doctorId", false, "DOCTOR_ID");
        public final static Property CompanyId = new Property(10, int.class, "companyId", false, "COMPANY_ID");
        public final static Property TeachTimer = new Property(11, int.class, "teachTimer", false, "TEACH_TIMER");
        public final static Property TeachTimes = new Property(12, int.class, "teachTimes", false, "TEACH_TIMES");
        public final static Property TeachTime = new Property(13, int.class, "teachTime", false, "TEACH_TIME");
    }

    public CourseEntityDao(DaoConfig config) {
        super(config);
    }

    public CourseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals; for example, COUNT is column 5 and, as
        // a nullable INTEGER, accepts the NULL that an unbound parameter leaves.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"TYPE\" INTEGER NOT NULL," + // 1: type
                "\"ID\" INTEGER NOT NULL," + // 2: id
                "\"TITLE\" TEXT," + // 3: title
                "\"IMAGE\" TEXT," + // 4: image
                "\"COUNT\" INTEGER," + // 5: count
                "\"VIDEO_TYPE\" INTEGER NOT NULL," + // 6: videoType
                "\"PLAY\" INTEGER NOT NULL," + // 7: play
                "\"PRICE_NOW\" TEXT," + // 8: priceNow
                "\"DOCTOR_ID\" INTEGER NOT NULL," + // 9: doctorId
                "\"COMPANY_ID\" INTEGER NOT NULL," + // 10: companyId
                "\"TEACH_TIMER\" INTEGER NOT NULL," + // 11: teachTimer
                "\"TEACH_TIMES\" INTEGER NOT NULL," + // 12: teachTimes
                "\"TEACH_TIME\" INTEGER NOT NULL);"); // 13: teachTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping discards every cached row; with ifExists false, a missing table raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseEntity entity) {
        // Statements are reused between entities, so clearing first turns every unbound nullable
        // field into NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            // Left unbound when dbId is null, so _id takes the next autoincrement key on insert.
            stmt.bindLong(1, dbId);
        }

        // Parameter index is ordinal plus one: type, ordinal 1, is parameter 2, and id, ordinal 2,
        // is parameter 3.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        Integer count = entity.getCount();
        if (count != null) {
            // The count is unboxed here; a null count skips the bind and is stored as NULL.
            stmt.bindLong(6, count);
        }

        stmt.bindLong(7, entity.getVideoType());
        stmt.bindLong(8, entity.getPlay());

        String priceNow = entity.getPriceNow();
        if (priceNow != null) {
            stmt.bindString(9, priceNow);
        }

        // The remaining ints are always bound, which matches their NOT NULL columns.
        stmt.bindLong(10, entity.getDoctorId());
        stmt.bindLong(11, entity.getCompanyId());
        stmt.bindLong(12, entity.getTeachTimer());
        stmt.bindLong(13, entity.getTeachTimes());
        stmt.bindLong(14, entity.getTeachTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseEntity entity) {
        // Repeats the DatabaseStatement overload for a plain SQLiteStatement; both overloads must
        // keep the same indexes.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(6, count);
        }

        stmt.bindLong(7, entity.getVideoType());
        stmt.bindLong(8, entity.getPlay());

        String priceNow = entity.getPriceNow();
        if (priceNow != null) {
            stmt.bindString(9, priceNow);
        }

        stmt.bindLong(10, entity.getDoctorId());
        stmt.bindLong(11, entity.getCompanyId());
        stmt.bindLong(12, entity.getTeachTimer());
        stmt.bindLong(13, entity.getTeachTimes());
        stmt.bindLong(14, entity.getTeachTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id, and offset is where this entity's columns begin in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseEntity readEntity(Cursor cursor, int offset) {
        // Reads the columns in ordinal order; the nullable ones are checked with isNull, so a row
        // stored with no count or title reads back as null, not as a value.
        CourseEntity entity = new CourseEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.getInt(offset + 1), // type
                cursor.getInt(offset + 2), // id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // count
                cursor.getInt(offset + 6), // videoType
                cursor.getInt(offset + 7), // play
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // priceNow
                cursor.getInt(offset + 9), // doctorId
                cursor.getInt(offset + 10), // companyId
                cursor.getInt(offset + 11), // teachTimer
                cursor.getInt(offset + 12), // teachTimes
                cursor.getInt(offset + 13) // teachTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseEntity entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so nothing from its
        // earlier state survives.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The isNull check keeps a missing count as null instead of reading it as a number.
        entity.setCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setVideoType(cursor.getInt(offset + 6));
        entity.setPlay(cursor.getInt(offset + 7));
        entity.setPriceNow(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDoctorId(cursor.getInt(offset + 9));
        entity.setCompanyId(cursor.getInt(offset + 10));
        entity.setTeachTimer(cursor.getInt(offset + 11));
        entity.setTeachTimes(cursor.getInt(offset + 12));
        entity.setTeachTime(cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseEntity entity, long rowId) {
        // Gives the inserted entity its new row id as dbId, so a later update or delete through
        // this DAO finds the row.
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseEntity entity) {
        // True once dbId is set, either by an insert or by reading the row back; save() inserts
        // any entity for which this is false.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO write changes made to loaded entities back to their rows.
        return true;
    }

}
