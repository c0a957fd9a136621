/*
 * Declares storing an ObjectBuffer and watching one buffer by its id.
 */
package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.ObjectBuffer;

public interface ObjectBufferDao {
    void insert(ObjectBuffer buffer);

    LiveData<ObjectBuffer> loadById(String id);
}
