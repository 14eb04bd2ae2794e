/*
 * Reads and writes the tbl_profile table through the shared DBHelper instance. It offers existence
 * checks by mobile number or profile_id, an insert that replaces a conflicting row, and an update
 * keyed on profile_id. Before writing, both save methods turn the literal text "NULL" into an
 * empty string. The readers copy each row's columns into ModelProfile objects, but they never set
 * the profile id. Each method opens its cursor and closes it itself.
 */
package com.mobile.newbonrixlead.Database.DBOperation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mobile.newbonrixlead.Database.DBHelper;
import com.mobile.newbonrixlead.ModelClass.ModelProfile;

import java.util.ArrayList;

public class CurdOnProfile {
    /**
     * Obtained from DBHelper.getInstance, so every instance of this class works on the same
     * database helper.
     */
    private DBHelper dbHelper;

    public CurdOnProfile(Context context) {
        dbHelper = DBHelper.getInstance(context);
    }

    /**
     * True when a stored profile has this mobile number.
     */
    public boolean isProfileAvailable(String contactNumber){
        // Any number of matching rows gives true, because only the count is checked. The cursor is
        // closed before returning.
        Cursor cursor = this.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM tbl_profile where mobile =?", new String[] {contactNumber});
        boolean isAvailable = cursor.getCount() > 0;
        cursor.close();
        return isAvailable;
    }

    /**
     * Same check as isProfileAvailable, but on the profile_id column. The if/else only mirrors the
     * count test.
     */
    public boolean isProfileExists(String profileID){
        boolean isExist = false;
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_profile where profile_id =?";
        Cursor cursor = db.rawQuery(selectQuery, new String[] {profileID});
        if (cursor.getCount() > 0){
            isExist = true;
        }else {
            isExist = false;
        }
        cursor.close();
        return isExist;
    }

    /**
     * equals("NULL") is called on every field except the profile id, so a null field throws a
     * NullPointerException before anything is written.
     */
    public int insertProfileDetails(ModelProfile profile) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("profile_id",profile.getProfileId());
        // Example: a first name of "NULL" is stored as "", and "abc" is stored unchanged. The same
        // mapping applies to each column below.
        values.put("first_name", profile.getFirstName().equals("NULL")?"": profile.getFirstName());
        values.put("last_name", profile.getLastName().equals("NULL")?"": profile.getLastName());
        values.put("mobile", profile.getMobile().equals("NULL")?"": profile.getMobile());
        values.put("street",profile.getStreet().equals("NULL")?"": profile.getStreet());
        values.put("city", profile.getCity().equals("NULL")?"": profile.getCity());
        values.put("pin_code", profile.getZipCode().equals("NULL")?"": profile.getZipCode());
        values.put("state",profile.getState().equals("NULL")?"": profile.getState());
        values.put("country", profile.getCountry().equals("NULL")?"": profile.getCountry());
        values.put("email_id", profile.getEmailId().equals("NULL")?"": profile.getEmailId());
        values.put("website", profile.getWebSite().equals("NULL")?"": profile.getWebSite());
        values.put("image_url",profile.getImageUrl().equals("NULL")?"": profile.getImageUrl());
        // When the row breaks a uniqueness constraint, CONFLICT_REPLACE deletes the old row and
        // inserts this one. The call returns the new row id, or -1 on error, narrowed to int.
        return (int) db.insertWithOnConflict("tbl_profile",
                null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Applies the same "NULL"-to-empty mapping as the insert, but only rewrites an existing row.
     * It never creates one.
     */
    public int updateProfileDetails(ModelProfile profile) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("profile_id",profile.getProfileId());
        values.put("first_name", profile.getFirstName().equals("NULL")?"": profile.getFirstName());
        values.put("last_name", profile.getLastName().equals("NULL")?"": profile.getLastName());
        values.put("mobile", profile.getMobile().equals("NULL")?"": profile.getMobile());
        values.put("street",profile.getStreet().equals("NULL")?"": profile.getStreet());
        values.put("city", profile.getCity().equals("NULL")?"": profile.getCity());
        values.put("pin_code", profile.getZipCode().equals("NULL")?"": profile.getZipCode());
        values.put("state",profile.getState().equals("NULL")?"": profile.getState());
        values.put("country", profile.getCountry().equals("NULL")?"": profile.getCountry());
        values.put("email_id", profile.getEmailId().equals("NULL")?"": profile.getEmailId());
        values.put("website", profile.getWebSite().equals("NULL")?"": profile.getWebSite());
        values.put("image_url",profile.getImageUrl().equals("NULL")?"": profile.getImageUrl());
       // The return value is the number of rows changed, so 0 means no row had this profile_id.
       return db.updateWithOnConflict("tbl_profile", values,"profile_id=?",new String[]{profile.getProfileId()},SQLiteDatabase.CONFLICT_REPLACE);
    }


    /**
     * If nothing matches, the result is a fresh ModelProfile with no fields set, never null. The
     * profile_id column is not copied into the result.
     */
    public ModelProfile getProfileDetails(String profile_id) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();

        ModelProfile profile = new ModelProfile();

        String selectQuery = "SELECT * FROM tbl_profile where profile_id=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[] {profile_id});
        // One object is reused for every matching row, so later rows overwrite earlier values.
        if (cursor.moveToFirst()){
            do {
                profile.setFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
                profile.setLastName(cursor.getString(cursor.getColumnIndex("last_name")));
                profile.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                profile.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                profile.setCity(cursor.getString(cursor.getColumnIndex("city")));
                profile.setZipCode(cursor.getString(cursor.getColumnIndex("pin_code")));
                profile.setState(cursor.getString(cursor.getColumnIndex("state")));
                profile.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                profile.setEmailId(cursor.getString(cursor.getColumnIndex("email_id")));
                profile.setWebSite(cursor.getString(cursor.getColumnIndex("website")));
                profile.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return profile;
    }

    /**
     * The argument is compared with the mobile column. The same rules apply as in
     * getProfileDetails: an empty object when nothing matches, and the last matching row wins.
     */
    public ModelProfile getProfileFromNumber(String mobile) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();

        ModelProfile profile = new ModelProfile();

        String selectQuery = "SELECT * FROM tbl_profile where mobile=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[] {mobile});
        if (cursor.moveToFirst()){
            do {
                // As in getProfileDetails, profile_id is not read, so callers cannot get the id
                // from this result.
                profile.setFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
                profile.setLastName(cursor.getString(cursor.getColumnIndex("last_name")));
                profile.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                profile.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                profile.setCity(cursor.getString(cursor.getColumnIndex("city")));
                profile.setZipCode(cursor.getString(cursor.getColumnIndex("pin_code")));
                profile.setState(cursor.getString(cursor.getColumnIndex("state")));
                profile.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                profile.setEmailId(cursor.getString(cursor.getColumnIndex("email_id")));
                profile.setWebSite(cursor.getString(cursor.getColumnIndex("website")));
                profile.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return profile;
    }

    /**
     * Builds one new ModelProfile per row. With no ORDER BY, the list follows whatever order
     * SQLite returns. An empty table gives an empty list, not null.
     */
    public ArrayList<ModelProfile> getAllProfileAl() {
        ArrayList<ModelProfile> ModelProfileArrayList  = new ArrayList<ModelProfile>();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
         String selectQuery = "SELECT * FROM tbl_profile";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ModelProfile profile = new ModelProfile();
                profile.setFirstName(cursor.getString(cursor.getColumnIndex("first_name")));
                profile.setLastName(cursor.getString(cursor.getColumnIndex("last_name")));
                profile.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                profile.setStreet(cursor.getString(cursor.getColumnIndex("street")));
                profile.setCity(cursor.getString(cursor.getColumnIndex("city")));
                profile.setZipCode(cursor.getString(cursor.getColumnIndex("pin_code")));
                profile.setState(cursor.getString(cursor.getColumnIndex("state")));
                profile.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                profile.setEmailId(cursor.getString(cursor.getColumnIndex("email_id")));
                profile.setWebSite(cursor.getString(cursor.getColumnIndex("website")));
                profile.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                ModelProfileArrayList.add(profile);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed. The database object stays open for the shared helper to
        // reuse.
        cursor.close();
        return ModelProfileArrayList;
    }
}
