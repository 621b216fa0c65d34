/*
 * Manages the app's local SQLite database, creating a goods table and a global_search table on
 * first open and migrating older schema versions in onUpgrade. Column names come from ZjContract,
 * so this schema and the provider's queries use the same constants. The shorter constructors
 * delegate to the SQLiteOpenHelper ones, and the two-argument form fixes the version at
 * DATABASE_VERSION. onCreate calls createTable once for each table, while onUpgrade rebuilds goods
 * through createTable but creates global_search with its own inline SQL.
 */
package com.zj.zjyg.provider;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * app本地数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * The two-argument constructor passes this version on. SQLiteOpenHelper compares it with the
	 * version stored in the file to choose between onCreate and onUpgrade, so raising it runs the
	 * steps in onUpgrade.
	 */
	private static final int DATABASE_VERSION = 5;
	
	/**
	 * ZjProvider in the same package reads these names as DatabaseHelper.TableNames, so they must
	 * match the tables created here.
	 */
	interface TableNames {
		public static final String TABLE_GOODS = "goods";
		public static final String TABLE_GLOBAL_SEARCH = "global_search";
	}
	
	public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DatabaseHelper(Context context, String name,
			 SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
	}

    public DatabaseHelper(Context context, String name,int version) {
        this(context,name,null,version);
    }

	/**
	 * ZjProvider uses this form, which opens at DATABASE_VERSION with no cursor factory.
	 */
	public DatabaseHelper(Context context,String name){
        this(context,name,DATABASE_VERSION);
    }
	
    /**
     * SQLiteOpenHelper calls this only when the database file has no schema yet, so both tables
     * are built in one pass.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("pengsong", "DataBaseHelper onCreate");
        createTable(db,TableNames.TABLE_GOODS);
        createTable(db,TableNames.TABLE_GLOBAL_SEARCH);
    }

    /**
     * Chooses the SQL by table name, and a name that matches neither branch runs nothing. goods_id
     * is UNIQUE NOT NULL, so inserting a second row with an existing goods_id fails the constraint
     * instead of adding a row.
     */
    private void createTable(SQLiteDatabase db,String tableName) {
        if(TableNames.TABLE_GOODS.equals(tableName)) {
            db.execSQL("CREATE TABLE " + TableNames.TABLE_GOODS + "("
                    +ZjContract.GoodsContract._ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    +ZjContract.GoodsContract.COLUMN_GOODS_ID+" INTEGER UNIQUE NOT NULL,"
                    +ZjContract.GoodsContract.COLUMN_GOODS_NAME+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_SHOP_ID+" INTEGER,"
                    +ZjContract.GoodsContract.COLUMN_SHOP_NAME+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_BUY_NUM+" INTEGER,"
                    +ZjContract.GoodsContract.COLUMN_MIN_FREIGHT+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_PRICE+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_IMG_URL+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_STANDARD_NAME+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_LAST_INSERT_TIME+" INTEGER,"
                    +ZjContract.GoodsContract.COLUMN_FREIGHT+" TEXT,"

                    +ZjContract.GoodsContract.COLUMN_TEXT_1+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_TEXT_2+" INTEGER,"
                    +ZjContract.GoodsContract.COLUMN_TEXT_3+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_TEXT_4+" TEXT,"
                    +ZjContract.GoodsContract.COLUMN_TEXT_5+" TEXT"
                    +");");
        } else if (TableNames.TABLE_GLOBAL_SEARCH.equals(tableName)) {
            // content is UNIQUE, so each search string can be stored at most once.
            db.execSQL("CREATE TABLE " + TableNames.TABLE_GLOBAL_SEARCH + "("
                    + ZjContract.GlobalSearchContract._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + ZjContract.GlobalSearchContract.COLUMN_CONTENT + " TEXT UNIQUE, "
                    + ZjContract.GlobalSearchContract.COLUMN_TIME + " INTEGER"
                    + ");");
        }
    }

    /**
     * Builds the statement but does not run it. For example, ("goods", "x") gives "ALTER TABLE
     * goods ADD COLUMN x TEXT".
     */
    public String buildAddColumnSql(String tableName,String columnName) {
        return "ALTER TABLE " + tableName + " ADD COLUMN " +columnName+" TEXT";
    }
    
    /**
     * Because of IF EXISTS, the statement does nothing when the table is absent.
     */
    public String buildDropTableSql(String tableName) {
    	return "DROP TABLE IF EXISTS "+tableName;
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("pengsong","oldVersion = "+oldVersion+"-----newVersion = "+newVersion);
        if (oldVersion < newVersion) {
            // Databases at version 3 or below have no global_search table, so it is created here.
            // An upgrade from 3 to 5 runs this step, but an upgrade from 4 to 5 skips it because
            // the table already exists.
            if(oldVersion<=3&&newVersion>=4) {
            	db.execSQL("CREATE TABLE " + TableNames.TABLE_GLOBAL_SEARCH + "("
                        + ZjContract.GlobalSearchContract._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + ZjContract.GlobalSearchContract.COLUMN_CONTENT + " TEXT UNIQUE, "
                        + ZjContract.GlobalSearchContract.COLUMN_TIME + " INTEGER"
                        + ");");
            }

            // Any version below 5 drops goods and recreates it with the current columns, so every
            // stored goods row is lost. Both a 3→5 and a 4→5 upgrade pass through this step.
            if(oldVersion<5) {
                db.execSQL(buildDropTableSql(TableNames.TABLE_GOODS));
                createTable(db,TableNames.TABLE_GOODS);
                Log.d("pengsong", "oldVersion < 2");
            }
        }
	}

}
