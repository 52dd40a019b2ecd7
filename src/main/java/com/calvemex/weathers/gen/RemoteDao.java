/*
 * Maps Remote objects to the REMOTE table for greenDAO: Properties gives each field's column
 * ordinal and name, createTable and dropTable issue the DDL, bindValues writes an entity into
 * statement parameters, and readKey and readEntity rebuild it from a cursor row. All of these use
 * one column order, _id, TYPE, TITLE, LABEL, BRAND_ID, IS_START, KFID, so cursor offset + n and
 * bind index n + 1 refer to the same column. After an insert, updateKeyAfterInsert copies the new
 * row id into the entity.
 */
package com.calvemex.weathers.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calvemex.weathers.entity.Remote;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "REMOTE".
*/
public class RemoteDao extends AbstractDao<Remote, Long> {

    public static final String TABLENAME = "REMOTE";

    /**
     * Properties of entity Remote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used as the cursor offset; true marks RemoteId
         * as the primary key stored in _id.
         */
        public final static Property RemoteId = new Property(0, Long.class, "RemoteId", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Label = new Property(3, String.class, "label", false, "LABEL");
        public final static Property BrandId = new Property(4, String.class, "brandId", false, "BRAND_ID");
        public final static Property IsStart = new Property(5, boolean.class, "isStart", false, "IS_START");
        public final static Property Kfid = new Property(6, String.class, "kfid", false, "KFID");
    }


    public RemoteDao(DaoConfig config) {
        super(config);
    }
    
    public RemoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "REMOTE" (...), so
        // running it on an existing database does not fail; the same prefix guards the index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so a null RemoteId lets SQLite assign the key; TYPE and IS_START
        // are NOT NULL because they come from primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: RemoteId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"LABEL\" TEXT," + // 3: label
                "\"BRAND_ID\" TEXT," + // 4: brandId
                "\"IS_START\" INTEGER NOT NULL ," + // 5: isStart
                "\"KFID\" TEXT);"); // 6: kfid
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_REMOTE__id ON \"REMOTE\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Remote entity) {
        // Statements are reused, and a null field is skipped rather than bound; clearing first
        // makes that parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long RemoteId = entity.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(1, RemoteId);
        }
        // Bind indices are 1-based, one above the Properties ordinal.
        stmt.bindLong(2, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(5, brandId);
        }
        // The boolean is stored as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getIsStart() ? 1L: 0L);
 
        String kfid = entity.getKfid();
        if (kfid != null) {
            stmt.bindString(7, kfid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Remote entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // change together when columns change.
        stmt.clearBindings();
 
        Long RemoteId = entity.getRemoteId();
        if (RemoteId != null) {
            stmt.bindLong(1, RemoteId);
        }
        stmt.bindLong(2, entity.getType());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(5, brandId);
        }
        stmt.bindLong(6, entity.getIsStart() ? 1L: 0L);
 
        String kfid = entity.getKfid();
        if (kfid != null) {
            stmt.bindString(7, kfid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the row be read from a cursor whose columns for this entity do not start at
        // index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Remote readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so SQL NULL becomes Java null; primitives are read
        // directly, and IS_START is true for any non-zero value.
        Remote entity = new Remote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // RemoteId
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandId
            cursor.getShort(offset + 5) != 0, // isStart
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // kfid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Remote entity, int offset) {
        // Fills an existing object in place, using the same column mapping as the
        // constructor-based read.
        entity.setRemoteId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsStart(cursor.getShort(offset + 5) != 0);
        entity.setKfid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Remote entity, long rowId) {
        // Writing the row id back means the caller's Remote has its RemoteId after insert and can
        // then be passed to update or delete.
        entity.setRemoteId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Remote entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getRemoteId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Remote entity) {
        // An entity with no RemoteId counts as not yet stored.
        return entity.getRemoteId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update be used for Remote.
        return true;
    }
    
}
