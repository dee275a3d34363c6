/*
 * Stores InformList in the INFORM_LIST table with greenDAO, keeping the whole article list in one
 * TEXT column. bindValues turns the list into JSON through InformList.ListConverter, and
 * readEntity parses that text back into a list. The key column and the JSON column keep the same
 * order in Properties, createTable, the bind slots and the cursor offsets.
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
 * DAO for table "INFORM_LIST", in greenDAO's generated form.
 */
public class InformListDao extends AbstractDao<InformList, Long> {

    public static final String TABLENAME = "INFORM_LIST";

    /**
     * Properties of entity InformList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as String because the column holds the converter's JSON text, not the List type
         * of the entity field.
         */
        public final static Property List = new Property(1, String.class, "list", false, "LIST");
    }

    /**
     * One converter serves both directions, so what bindValues writes is the same Gson mapping
     * readEntity parses.
     */
    private final InformList.ListConverter listConverter = new InformList.ListConverter();

    public InformListDao(DaoConfig config) {
        super(config);
    }

    public InformListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INFORM_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LIST\" TEXT);"); // 1: list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFORM_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InformList entity) {
        // Clears bindings left from an earlier entity so that a skipped null field is bound as
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A null list is left unbound, so the LIST column becomes NULL; an empty list is written
        // as the JSON text [] instead.
        List<InformList.ListDTO> list = entity.getList();
        if (list != null) {
            stmt.bindString(2, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InformList entity) {
        // Mirrors the DatabaseStatement variant above for Android's own statement type; change
        // both together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        List<InformList.ListDTO> list = entity.getList();
        if (list != null) {
            stmt.bindString(2, listConverter.convertToDatabaseValue(list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InformList readEntity(Cursor cursor, int offset) {
        // The converter runs only on a non-NULL cell, so a NULL LIST column gives a null list,
        // while the text [] gives an empty one.
        InformList entity = new InformList( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 1)) // list
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InformList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refills an existing object, replacing its list with a freshly parsed one or with null.
        entity.setList(cursor.isNull(offset + 1) ? null : listConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    @Override
    protected final Long updateKeyAfterInsert(InformList entity, long rowId) {
        // Copies the new row id into the entity, so a later update of the same object targets this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InformList entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InformList entity) {
        // A null id means the object has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
