/*
 * Maps KeyWordModel entities to rows with two columns: an autoincrement _id and a KEYWORD text.
 * Writes bind the entity's fields into statements by column position, and reads build entities
 * from a cursor at a given offset. Inserts copy the new row id back into the entity.
 */
package com.soltarel.www.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltarel.www.bean.KeyWordModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "KEY_WORD_MODEL", written as greenDAO's generator writes it for KeyWordModel.
 */
public class KeyWordModelDao extends AbstractDao<KeyWordModel, Long> {

    public static final String TABLENAME = "KEY_WORD_MODEL";

    /** Properties of entity KeyWordModel. */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the bind positions 1 and 2 in bindValues and the cursor columns
         * offset and offset + 1 in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
    }

    public KeyWordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so the call succeeds when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_WORD_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEYWORD\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyWordModel entity) {
        // Clearing first means a null field, which is skipped below, is bound as NULL rather than
        // keeping a value from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite assigns the next autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyWordModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public KeyWordModel readEntity(Cursor cursor, int offset) {
        return new KeyWordModel(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, KeyWordModel entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyWordModel entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity, so an entity inserted with a null id
        // gains its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KeyWordModel entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KeyWordModel entity) {
        // True once the entity has an id, for example after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
