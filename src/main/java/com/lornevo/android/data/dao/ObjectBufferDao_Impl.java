/*
 * Keeps JSON text under string ids in the object_buffer table. insert writes or overwrites one
 * buffer inside a transaction. loadById returns live data over a single-row query that reruns
 * whenever object_buffer changes, so observers see the current buffer for the id, or null when
 * there is none.
 */
package com.lornevo.android.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.lornevo.android.data.model.ObjectBuffer;

import java.util.Set;

@SuppressWarnings("unchecked")
public class ObjectBufferDao_Impl implements ObjectBufferDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfObjectBuffer;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfObjectBuffer;

    public ObjectBufferDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfObjectBuffer = new EntityInsertionAdapter<ObjectBuffer>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means that storing a buffer whose key already exists swaps in
                // the new JSON rather than failing.
                return "INSERT OR REPLACE INTO `object_buffer`(`id`,`json_data`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ObjectBuffer value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getJsonData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJsonData());
                }
            }
        };
        this.__deletionAdapterOfObjectBuffer = new EntityDeletionOrUpdateAdapter<ObjectBuffer>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `object_buffer` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ObjectBuffer value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
    }

    @Override
    public void insert(ObjectBuffer buffer) {
        // The insert commits only if it succeeds, so a failed write leaves the old buffer in
        // place.
        __db.beginTransaction();
        try {
            __insertionAdapterOfObjectBuffer.insert(buffer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<ObjectBuffer> loadById(String id) {
        final String _sql = "SELECT * FROM object_buffer WHERE id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL. In SQL, id = NULL matches no row, so the result is null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return new ComputableLiveData<ObjectBuffer>() {
            private Observer _observer;

            @Override
            protected ObjectBuffer compute() {
                if (_observer == null) {
                    // Only object_buffer is watched, so an insert under any id reruns this query
                    // and the live data posts the re-read buffer again.
                    _observer = new Observer("object_buffer") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // The observer is added as a weak observer, so the _observer field is what
                    // keeps it registered for the life of this live data.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfJsonData = _cursor.getColumnIndexOrThrow("json_data");
                    final ObjectBuffer _result;
                    // Only the first row is read. With no matching row the computed value is null,
                    // so observers must handle a null buffer.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpJsonData;
                        _tmpJsonData = _cursor.getString(_cursorIndexOfJsonData);
                        _result = new ObjectBuffer(_tmpId, _tmpJsonData);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query statement is shared by every recompute and goes back to the pool only
                // when this object is finalized.
                _statement.release();
            }
        }.getLiveData();
    }
}
