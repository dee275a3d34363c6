/*
 * Maps EyeDegreeInfo objects to the EYE_DEGREE_INFO SQLite table through greenDAO's AbstractDao.
 * The column order in Properties, in createTable, in the bind slots and in the cursor offsets must
 * all agree, so id is column 0 and bind slot 1, and date is column 4 and bind slot 5. Writes go
 * through bindValues and loads go through readEntity. After an insert, updateKeyAfterInsert copies
 * the new row id back into the object.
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
 * DAO for table "EYE_DEGREE_INFO", in greenDAO's generated form.
 */
public class EyeDegreeInfoDao extends AbstractDao<EyeDegreeInfo, Long> {

    public static final String TABLENAME = "EYE_DEGREE_INFO";

    /**
     * Properties of entity EyeDegreeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property ordinals are the cursor offsets used by readEntity; the true flag marks id
         * as the primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RightEye = new Property(1, String.class, "rightEye", false, "RIGHT_EYE");
        public final static Property LeftEye = new Property(2, String.class, "leftEye", false, "LEFT_EYE");
        public final static Property DoubleEyes = new Property(3, String.class, "doubleEyes", false, "DOUBLE_EYES");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
    }

    public EyeDegreeInfoDao(DaoConfig config) {
        super(config);
    }

    public EyeDegreeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EYE_DEGREE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RIGHT_EYE\" TEXT," + // 1: rightEye
                "\"LEFT_EYE\" TEXT," + // 2: leftEye
                "\"DOUBLE_EYES\" TEXT," + // 3: doubleEyes
                "\"DATE\" TEXT);"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EYE_DEGREE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EyeDegreeInfo entity) {
        // A prepared statement keeps its earlier bindings, and null fields are skipped below;
        // clearing first makes each skipped slot NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind slots are 1-based while Properties ordinals are 0-based, hence id goes to slot
            // 1. A null id leaves the slot NULL, so the AUTOINCREMENT key chooses the next row id
            // on insert.
            stmt.bindLong(1, id);
        }

        String rightEye = entity.getRightEye();
        if (rightEye != null) {
            stmt.bindString(2, rightEye);
        }

        String leftEye = entity.getLeftEye();
        if (leftEye != null) {
            stmt.bindString(3, leftEye);
        }

        String doubleEyes = entity.getDoubleEyes();
        if (doubleEyes != null) {
            stmt.bindString(4, doubleEyes);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EyeDegreeInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rightEye = entity.getRightEye();
        if (rightEye != null) {
            stmt.bindString(2, rightEye);
        }

        String leftEye = entity.getLeftEye();
        if (leftEye != null) {
            stmt.bindString(3, leftEye);
        }

        String doubleEyes = entity.getDoubleEyes();
        if (doubleEyes != null) {
            stmt.bindString(4, doubleEyes);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so offset + 0 is _id; a NULL
        // cell gives a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EyeDegreeInfo readEntity(Cursor cursor, int offset) {
        // Each cell is checked for NULL before it is read, so a NULL column comes back as a null
        // field in the new object.
        EyeDegreeInfo entity = new EyeDegreeInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rightEye
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // leftEye
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // doubleEyes
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EyeDegreeInfo entity, int offset) {
        // Overwrites every field of the given object from the row, null included, so nothing from
        // its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRightEye(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLeftEye(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDoubleEyes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(EyeDegreeInfo entity, long rowId) {
        // rowId is the SQLite row id of the new row, which for an INTEGER PRIMARY KEY column
        // equals _id; the first insert into an empty table gives 1, and the entity now holds 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EyeDegreeInfo entity) {
        // A null entity yields a null key instead of a call on null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EyeDegreeInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True tells greenDAO the entity has setters, so it may refill an existing object in place
        // through the three-argument readEntity.
        return true;
    }

}
