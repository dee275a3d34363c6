/*
 * Maps CourseOrderList entities to the COURSE_ORDER_LIST table, which has an auto-increment id and
 * one TEXT column holding the whole order list as JSON. bindValues turns the list into text with
 * ListConverter before writing. readEntity parses the text back and leaves the list null when the
 * column is NULL. Column order, Property ordinals, bind indexes and cursor offsets must all agree.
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
 * DAO for table "COURSE_ORDER_LIST", in the form greenDAO generates.
 */
public class CourseOrderListDao extends AbstractDao<CourseOrderList, Long> {

    public static final String TABLENAME = "COURSE_ORDER_LIST";

    /**
     * Properties of entity CourseOrderList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typed String because the column stores the list's JSON text; a query on it matches text,
         * not orders.
         */
        public final static Property List = new Property(1, String.class, "list", false, "LIST");
    }

    /**
     * Reused for every row; it parses with a TypeToken so the elements come back as ListDTO
     * objects and not as generic maps.
     */
    private final CourseOrderList.ListConverter listConverter = new CourseOrderList.ListConverter();

    public CourseOrderListDao(DaoConfig config) {
        super(config);
    }

    public CourseOrderListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The whole order list lives in one column, so a change to any order rewrites the full
        // text.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_ORDER_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST\" TEXT);"); // 1: list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_ORDER_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseOrderList entity) {
        // Cleared first so that a null list is stored as NULL instead of keeping the text bound
        // for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<CourseOrderList.ListDTO> list = entity.getList();
        if (list != null) {
            // An empty list is written as "[]" and reads back as an empty list; only a null list
            // becomes NULL.
            stmt.bindString(2, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseOrderList entity) {
        // Same bindings as the DatabaseStatement overload; the two overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<CourseOrderList.ListDTO> list = entity.getList();
        if (list != null) {
            stmt.bindString(2, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseOrderList readEntity(Cursor cursor, int offset) {
        // Columns are read from the given offset: id at offset, list at offset plus one.
        CourseOrderList entity = new CourseOrderList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 1)) // list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseOrderList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refills an existing entity in place with the same mapping as the constructor-based read.
        entity.setList(cursor.isNull(offset + 1) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseOrderList entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity, so a second save of the same
        // object targets the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseOrderList entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseOrderList entity) {
        // A null id marks an entity that has no row key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
