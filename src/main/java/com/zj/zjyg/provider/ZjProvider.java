/*
 * A ContentProvider that exposes the DatabaseHelper tables through content URIs, with an authority
 * derived from the app's package name. onCreate sets the static authority, creates the helper for
 * a database named "zjyg" and registers URI patterns in the shared static UriMatcher. Each CRUD
 * method then matches the incoming URI to a code, runs the SQLiteDatabase call for that code and
 * posts change notifications on ZjContract URIs, so cursors registered with setNotificationUri
 * reload. A URI that matches no code falls through every switch, and query and insert then return
 * null while update returns 0.
 */
package com.zj.zjyg.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

public class ZjProvider extends ContentProvider {

    /**
     * onCreate assigns this, and ZjContract reads it to build its URIs, so it must be set before
     * ZjContract is first used.
     */
    public static String authority;
    /**
     * The matcher is static, so patterns added in addUris stay in it for the whole process.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private DatabaseHelper dbHelper;
    private ContentResolver resolver;

    /**
     * Codes returned by uriMatcher.match. NO_MATCH, which is -1, equals none of them.
     */
    private static final int CODE_GOODS = 1000;
    private static final int CODE_GOODS_ID = 1001;
    private static final int CODE_GOODS_SHOP_ID = 1002;
    private static final int CODE_GLOBAL_SEARCH = 1003;

    @Override
    public boolean onCreate() {
        String pkgName = this.getContext().getPackageName();
        // Makes the authority end in ".zjyg". For example, "com.a.zjyg" is kept unchanged and
        // "com.a" becomes "com.a.zjyg".
        authority = pkgName.endsWith(".zjyg") ? pkgName : pkgName+".zjyg";
        // SQLiteOpenHelper opens the file lazily, so creation or upgrade happens on the first
        // getWritableDatabase call, not here.
        dbHelper = new DatabaseHelper(this.getContext(), "zjyg");
        resolver = this.getContext().getContentResolver();
        Log.i("pengsong","contentprovider oncreate "+authority);
        // This must run after the authority is assigned, because the patterns are registered under
        // it.
        addUris();
        return true;
    }

    /**
     * Every operation, queries included, goes through the writable database. SQLiteOpenHelper
     * keeps the opened instance and returns it on later calls.
     */
    private SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }

    private void addUris() {
        uriMatcher.addURI(authority,"goods",CODE_GOODS);
        // "#" matches only a numeric segment, so goods/id/abc matches nothing and falls through.
        uriMatcher.addURI(authority,"goods/id/#",CODE_GOODS_ID);
        uriMatcher.addURI(authority,"goods/shopId/#",CODE_GOODS_SHOP_ID);

        uriMatcher.addURI(authority,"global_search",CODE_GLOBAL_SEARCH);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        SQLiteDatabase db = getWritableDb();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        HashMap<String, String> projectionMap = new HashMap<>();
        // For the id patterns this is the numeric segment matched by "#", for example "42" from
        // goods/id/42.
        String uriLastPathSegment = uri.getLastPathSegment();
        switch (uriMatcher.match(uri)) {
            case CODE_GOODS:
                qb.setTables(DatabaseHelper.TableNames.TABLE_GOODS);
                // Grouping and having are null. The notification URI lets the notifyChange calls
                // on GoodsContract.CONTENT_URI in insert, delete and update refresh this cursor.
                cursor = qb.query(db,projection,selection,selectionArgs,null,null,sortOrder);
                if(cursor != null)
                    cursor.setNotificationUri(resolver,uri);
                break;
            case CODE_GOODS_ID:
                qb.setTables(DatabaseHelper.TableNames.TABLE_GOODS);
                // Restricts rows to the goods_id taken from the URI. SQLiteQueryBuilder ANDs any
                // caller selection with this clause.
                qb.appendWhere(ZjContract.GoodsContract.COLUMN_GOODS_ID+"="+uriLastPathSegment);
                // This cursor gets no notification URI, so it is not told about later changes.
                cursor = qb.query(db,projection,selection,selectionArgs,null,null,sortOrder);
                break;
            case CODE_GLOBAL_SEARCH:
                qb.setTables(DatabaseHelper.TableNames.TABLE_GLOBAL_SEARCH);
                cursor = qb.query(db,projection,selection,selectionArgs,null,null,sortOrder);
                if(cursor != null)
                    cursor.setNotificationUri(resolver,uri);
                break;
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = getWritableDb();
        Uri rtnUri = null;
        long id;
        switch (uriMatcher.match(uri)) {
            case CODE_GOODS:
                // SQLiteDatabase.insert returns -1 on failure, for example a duplicate goods_id.
                // The returned URI then ends in -1 instead of a row id.
                id = db.insert(DatabaseHelper.TableNames.TABLE_GOODS, null, values);
                // Notifies on the table URI, so observers of the whole goods table reload.
                resolver.notifyChange(ZjContract.GoodsContract.CONTENT_URI, null);
                // Appends the new row id to the request URI, for example goods plus row 7 gives
                // goods/7.
                rtnUri = ContentUris.withAppendedId(uri, id);
                break;
            case CODE_GLOBAL_SEARCH:
                // Inserting content that is already stored violates the UNIQUE constraint, which
                // yields -1 here.
                id = db.insert(DatabaseHelper.TableNames.TABLE_GLOBAL_SEARCH, null, values);
                resolver.notifyChange(ZjContract.GlobalSearchContract.CONTENT_URI, null);
                rtnUri = ContentUris.withAppendedId(uri, id);
                break;
        }
        return rtnUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getWritableDb();
        int rtn = 0;
        String uriLastPathSegment = uri.getLastPathSegment();
        switch (uriMatcher.match(uri)) {
            case CODE_GOODS:
                // The caller's selection is passed through unchanged, so a null selection deletes
                // every goods row.
                rtn = db.delete(DatabaseHelper.TableNames.TABLE_GOODS, selection, selectionArgs);
                break;
            case CODE_GOODS_ID:
                // Binds the goods_id from the URI as an argument instead of joining it into the
                // SQL.
                rtn = db.delete(DatabaseHelper.TableNames.TABLE_GOODS, ZjContract.GoodsContract.COLUMN_GOODS_ID+"=?",
                        new String[]{uriLastPathSegment});
                break;
            case CODE_GOODS_SHOP_ID:
                // Removes every goods row whose shop_id matches the number in the URI.
                rtn = db.delete(DatabaseHelper.TableNames.TABLE_GOODS, ZjContract.GoodsContract.COLUMN_SHOP_ID+"=?",
                        new String[]{uriLastPathSegment});
                break;
            case CODE_GLOBAL_SEARCH:
                rtn = db.delete(DatabaseHelper.TableNames.TABLE_GLOBAL_SEARCH, selection, selectionArgs);
                resolver.notifyChange(ZjContract.GlobalSearchContract.CONTENT_URI,null);
                break;
        }
        // Runs after every branch, including global_search and unmatched URIs, so goods observers
        // are notified on each delete call.
        resolver.notifyChange(ZjContract.GoodsContract.CONTENT_URI,null);
        return rtn;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getWritableDb();
        int rtn = 0;
        String uriLastPathSegment = uri.getLastPathSegment();
        switch (uriMatcher.match(uri)) {
            // Only goods/id/<n> updates anything, matching by goods_id. Every other URI returns 0
            // rows.
            case CODE_GOODS_ID:
                rtn = db.update(DatabaseHelper.TableNames.TABLE_GOODS,values, ZjContract.GoodsContract.COLUMN_GOODS_ID+"=?",
                        new String[]{uriLastPathSegment});
                resolver.notifyChange(ZjContract.GoodsContract.CONTENT_URI,null);
                break;
        }
        return rtn;
    }
}
