/*
 * Declares a batch insert of Country rows.
 */
package com.lornevo.android.data.dao;

import com.lornevo.android.data.model.Country;

public interface CountryDao {
    void insertAll(Country... countries);
}
