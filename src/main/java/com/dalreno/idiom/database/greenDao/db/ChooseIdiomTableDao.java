/*
 * Maps ChooseIdiomTable entities to rows of the choose_idiom table for greenDAO. The Properties
 * ordinals fix each column's position. Binding writes the fields to statement slots 1 to 5 and
 * reading takes them from cursor columns offset to offset + 4, so both must list the columns in
 * the same order. Inserts write the new row id back into the entity, and that id is the key used
 * by the session's identity scope.
 */
package com.dalreno.idiom.database.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalreno.idiom.data.db.ChooseIdiomTable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "choose_idiom".
*/
public class ChooseIdiomTableDao extends AbstractDao<ChooseIdiomTable, Long> {

    public static final String TABLENAME = "choose_idiom";

    /**
     * Properties of entity ChooseIdiomTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal n binds to slot n + 1 and reads from cursor
         * column offset + n. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property WordCount = new Property(1, Integer.class, "wordCount", false, "word_count");
        public final static Property Character = new Property(2, String.class, "character", false, "character");
        public final static Property Idiom = new Property(3, String.class, "idiom", false, "idiom");
        public final static Property Replace = new Property(4, String.class, "replace", false, "replace");
    }


    public ChooseIdiomTableDao(DaoConfig config) {
        super(config);
    }
    
    public ChooseIdiomTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds through greenDAO's Database abstraction. The overload below does the same for a raw
     * Android statement, so any column change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChooseIdiomTable entity) {
        // Clearing first matters because the statement is reused. A null field is simply skipped,
        // and without the reset it would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer wordCount = entity.getWordCount();
        if (wordCount != null) {
            stmt.bindLong(2, wordCount);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(3, character);
        }
 
        String idiom = entity.getIdiom();
        if (idiom != null) {
            stmt.bindString(4, idiom);
        }
 
        String replace = entity.getReplace();
        if (replace != null) {
            stmt.bindString(5, replace);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChooseIdiomTable entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer wordCount = entity.getWordCount();
        if (wordCount != null) {
            stmt.bindLong(2, wordCount);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(3, character);
        }
 
        String idiom = entity.getIdiom();
        if (idiom != null) {
            stmt.bindString(4, idiom);
        }
 
        String replace = entity.getReplace();
        if (replace != null) {
            stmt.bindString(5, replace);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; a NULL id reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChooseIdiomTable readEntity(Cursor cursor, int offset) {
        // Argument order must follow the entity constructor and the Properties ordinals. Each
        // column is checked for NULL so missing values stay null instead of reading as 0.
        ChooseIdiomTable entity = new ChooseIdiomTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // wordCount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // character
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // idiom
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // replace
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChooseIdiomTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordCount(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCharacter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdiom(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReplace(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChooseIdiomTable entity, long rowId) {
        // Writes the SQLite row id back so the entity carries its new key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChooseIdiomTable entity) {
        // Accepts a null entity here, while hasKey below calls getId() directly and needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override    
    public boolean hasKey(ChooseIdiomTable entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table, not only insert them.
        return true;
    }
    
}
