/*
 * Declares the callbacks a container supplies to the authentication screens: accessors for loaded
 * verification data and user input, setters for form fields, file and attachment operations, and
 * navigation through showFragment and finishAuthentication. AuthenticationFragment looks for an
 * implementer in its parent fragment, activity or context.
 */
package com.lornevo.android.presentation.profile.authentication;

import eu.davidea.flexibleadapter.items.IFlexible;

import android.support.v4.app.Fragment;

import com.lornevo.android.data.model2.DocumentType;
import com.lornevo.android.data.model2.IdentityDocument;
import com.lornevo.android.data.model2.StatusResponse;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.presentation.widgets.list.item.TextItem;

import java.io.File;
import java.util.List;

public interface AuthenticationHost {
    void startLevel1();

    String getCountry();

    String getNumber();

    String getFirstName();

    String getLastName();

    List<TextItem> getAttachments();

    /**
     * AuthenticationFragment treats null as no level 2 submission yet and checks the status string
     * for "REJECTED" or "IN_PROCESS".
     */
    IdentityDocument getLevel2();

    DocumentType getLevel3();

    File getFrontImage();

    File getBackImage();

    void updateLevel3(DocumentType document);

    void uploadFile(File file);

    void addAttachment(TextItem item);

    void showFragment(Fragment fragment);

    void finishAuthentication();

    void replaceFile(File file);

    void setEmail(String email);

    List<DocumentType> getLevel3Items();

    void setPhone(String phone);

    void addFile(File file);

    void setAddress(String address, String addressType);

    void setBirthDetails(String country, String birthPlace);

    void setFullName(String firstName, String lastName);

    void loadAuthInfo();

    List<IFlexible<?>> getCountryCodeItems();

    void setMessage(String text);

    List<IFlexible<?>> getPendingUploads();

    void removeFile(File file);

    void setFirstName(String firstName);

    TextItem getAttachment();

    StatusResponse getLevel1();

    /**
     * AuthenticationFragment reads an integer slot of this table as the current step, 0 to 3.
     */
    RecordTable getUserProfile();
}
