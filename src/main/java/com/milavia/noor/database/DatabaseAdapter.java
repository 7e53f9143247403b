/*
 * Keeps a local SQLite table of media entries and converts between its rows and MediaBean objects.
 * Writes go through getContentValuePairsForMediaBean, which maps every bean field to its column.
 * Reads either copy columns by name (getMediaBeanList) or take the first seven projected columns
 * by position (getMediaBean via getMediaBeanFromCursor). Entries are matched by media_id, alone or
 * together with type, while the id column is only the row's own primary key. Each public method
 * fetches the writable database itself, so no call order is required.
 */
package com.milavia.noor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAdapter extends SQLiteOpenHelper {


    /**
     * Passed to SQLiteOpenHelper, which compares it with the version stored in the database file
     * to decide whether onCreate or onUpgrade runs.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * File name under which SQLiteOpenHelper creates the database in the app's private storage.
     */
    private static final String DATABASE_NAME = "watcho";

    private static final String TABLE_MEDIA = "table_media";

    // column name of media table
    private static final String ID = "id";
    /**
     * Holds the caller's media identifier; several rows may share it when their type differs,
     * because addMediaData keys on both.
     */
    private static final String KEY_MEDIA_ID = "media_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_MEDIA_URL = "media_url";
    private static final String KEY_CATEGORY = "cagtegory";
    private static final String KEY_VIEW = "view";
    private static final String KEY_DOWNLOAD = "download";
    private static final String KEY_DESCRYPTION = "descryption";
    private static final String KEY_PRINT = "print";
    private static final String KEY_LAST = "last";
    private static final String KEY_TYPE = "type";


    /**
     * Projection for getMediaBeanFromColumn; getMediaBeanFromCursor reads its first seven entries
     * by position, so reordering the start of this array changes which value lands in which bean
     * field.
     */
    private static String[] MEDIA_TABLE_COLUMNS = {KEY_MEDIA_ID, KEY_NAME, KEY_IMAGE_URL, KEY_MEDIA_URL, KEY_CATEGORY,KEY_VIEW,KEY_DOWNLOAD, KEY_DESCRYPTION, KEY_PRINT,KEY_LAST,KEY_TYPE};



    public DatabaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creates the single table; id is an INTEGER PRIMARY KEY that SQLite fills on its own
        // because no insert supplies it, and media_id carries no unique constraint.
        db.execSQL("CREATE TABLE "+ TABLE_MEDIA
                +"("+ID+" INTEGER PRIMARY KEY, "+KEY_MEDIA_ID+" INTEGER , "+KEY_NAME+" TEXT, "+KEY_IMAGE_URL+" TEXT, " +
                ""+KEY_MEDIA_URL+" TEXT, "+KEY_CATEGORY+" TEXT, "+KEY_VIEW+" TEXT, "+KEY_DESCRYPTION+" TEXT, "+
                KEY_PRINT+" TEXT, "+KEY_LAST+" TEXT, "+KEY_TYPE+" TEXT, "+
                ""+KEY_DOWNLOAD+" TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Upsert keyed on the media_id and type pair. It returns the new row id from insert (-1 if the
     * insert fails), or 0 after an update. The id argument is used only for matching; the stored
     * media_id comes from media_bean.getId().
     */
    public long addMediaData(MediaBean media_bean,String id) {


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery( "SELECT * FROM "+TABLE_MEDIA+" where "+KEY_MEDIA_ID+" = ? and "+ KEY_TYPE+" = ?", new String[]{id,media_bean.getType()});

        ContentValues media_values = getContentValuePairsForMediaBean(media_bean);
        // A count of zero means no row has this media_id and type pair yet, so a new row is
        // inserted.
        if (cursor.getCount() <= 0)
        {
            cursor.close();
            long rowId = db.insert(TABLE_MEDIA, null, media_values);
            db.close();
            return rowId;
        }

        cursor.close();
        // Rewrites every column of each row with this media_id and type, including media_id itself
        // taken from the bean.
        db.update(TABLE_MEDIA, media_values,KEY_MEDIA_ID + " = ? and "+KEY_TYPE+" = ? ",new String[]{String.valueOf(id),media_bean.getType()});


        return 0;
    }



    /**
     * Matches on media_id only, so every row with the bean's id is overwritten whatever its type,
     * type column included; returns the number of rows changed.
     */
    public int updateMediaData(MediaBean media_bean) {

        SQLiteDatabase db = this.getWritableDatabase();

        return db.update(TABLE_MEDIA, getContentValuePairsForMediaBean(media_bean),KEY_MEDIA_ID + " = ?", new String[]{String.valueOf(media_bean.getId())});
    }


    public MediaBean getMediaBean(int id){

        return getMediaBeanFromColumn(KEY_MEDIA_ID,id);

    }

    /**
     * Returns the first row whose given column equals i, or null when none matches. With several
     * matches the query has no ordering, so which row comes first is not fixed.
     */
    private MediaBean getMediaBeanFromColumn(String column_name, int i){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query(TABLE_MEDIA, // a. table
                MEDIA_TABLE_COLUMNS, // b. column names
                column_name+"=?", // c. selections
                new String[] { String.valueOf(i) }, // d. selections args
                null, // e. group by
                null, // f. having
                null, // g. order by
                null); // h. limit
        // get first media if exist
        MediaBean mediaBean = null;
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            mediaBean = getMediaBeanFromCursor(cursor);
        }
        cursor.close();
        db.close();
        return mediaBean;
    }

    // get all media_bean
    public List<MediaBean> getMediaBeanList() {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery( "SELECT * FROM "+TABLE_MEDIA, null );


        List<MediaBean> media_beans = new ArrayList<>();

        // go over each row, build a media bean and add it to list
        MediaBean media_bean = null;
        // moveToFirst fails on an empty table, leaving the returned list empty rather than null.
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            do {
                media_bean = new MediaBean();
                media_bean.setId(cursor.getInt(cursor.getColumnIndex(KEY_MEDIA_ID)));
                media_bean.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                media_bean.setImage(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_URL)));
                media_bean.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MEDIA_URL)));
                media_bean.setCategory(cursor.getString(cursor.getColumnIndex(KEY_CATEGORY)));
                media_bean.setView(cursor.getString(cursor.getColumnIndex(KEY_VIEW)));
                media_bean.setDownload(cursor.getString(cursor.getColumnIndex(KEY_DOWNLOAD)));
                // Reads the last column back as the bean's lastPos; SQLite stores it as text in
                // this TEXT column and getLong converts it back to a number.
                media_bean.setLastPos(cursor.getLong(cursor.getColumnIndex(KEY_LAST)));
                media_bean.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                media_bean.setDes(cursor.getString(cursor.getColumnIndex(KEY_DESCRYPTION)));
                try{
                    media_bean.setDes(cursor.getString(cursor.getColumnIndex(KEY_DESCRYPTION)));
                    media_bean.setPrint(cursor.getString(cursor.getColumnIndex(KEY_PRINT)));
                }catch (Exception e){

                }

                // Add media bean to media_beans
                media_beans.add(media_bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return media_beans;
    }


    /**
     * Deletes every row with this media_id, whatever its type.
     */
    public void deleteMediaBeanFromNo(int number){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MEDIA, // table name
                KEY_MEDIA_ID+" = ?", // selections
                new String[] { String.valueOf(number) }); // selections args
        db.close();
    }

    public int deleteAllMediaBean(){
        SQLiteDatabase db = this.getWritableDatabase();
        int number = db.delete(TABLE_MEDIA,null,null);
        db.close();
        return number;
    }


    /**
     * Deletes only rows matching both media_id and type, the same pair addMediaData uses as its
     * key.
     */
    public void deleteMedia(int id, String type) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MEDIA,KEY_MEDIA_ID + " = ? and "+KEY_TYPE+" = ? ",new String[]{String.valueOf(id),type});
        db.close();
    }

    /**
     * Removes all entries of one type and leaves entries of other types in place.
     */
    public void deleteMediaByType(String type) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MEDIA,KEY_TYPE+" = ? ",new String[]{type});
        db.close();
    }


    /**
     * Positions 0 to 6 follow MEDIA_TABLE_COLUMNS (media_id, name, image_url, media_url,
     * cagtegory, view, download) and line up with the seven-argument MediaBean constructor; des,
     * print, last and type stay unset on the result.
     */
    private static MediaBean getMediaBeanFromCursor(Cursor cursor){
        return new MediaBean(cursor.getInt(0),
                cursor.getString(1), cursor.getString(2),
                cursor.getString(3),cursor.getString(4),
                cursor.getString(5),cursor.getString(6));
    }


    /**
     * Maps every bean field to its column. A null String is written as SQL NULL, and lastPos goes
     * into the TEXT-declared last column.
     */
    private static ContentValues getContentValuePairsForMediaBean(MediaBean media_bean){
        ContentValues values = new ContentValues();
        values.put(KEY_MEDIA_ID, media_bean.getId());
        values.put(KEY_NAME, media_bean.getName());
        values.put(KEY_IMAGE_URL, media_bean.getImage());
        values.put(KEY_CATEGORY, media_bean.getCategory());
        values.put(KEY_MEDIA_URL, media_bean.getUrl());
        values.put(KEY_VIEW, media_bean.getView());
        values.put(KEY_DOWNLOAD, media_bean.getDownload());
        values.put(KEY_DESCRYPTION, media_bean.getDes());
        values.put(KEY_PRINT, media_bean.getPrint());
        values.put(KEY_LAST, media_bean.getLastPos());
        values.put(KEY_TYPE, media_bean.getType());

        return values;
    }
}
