package com.lanvezo.duanshipin.ui.mine.addfriend;

import android.database.Cursor;
import android.provider.ContactsContract;

import bestv.commonlibs.CommonLibs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the phone numbers of the device contacts (READ_CONTACTS must be granted).
 */
public class ContactUtil {

    /**
     * Returns the contacts as a JSON array of {"name": ..., "phone": ...}, e.g.
     * [{"name":"Li","phone":"138 1234 5678"}]; "[]" when there are none.
     */
    public static String getPhoneFromContact() throws JSONException {
        JSONArray contacts = new JSONArray();
        Cursor cursor = CommonLibs.getContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return contacts.toString();
        }
        try {
            while (cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                contacts.put(contact);
            }
        } finally {
            cursor.close();
        }
        return contacts.toString();
    }
}
