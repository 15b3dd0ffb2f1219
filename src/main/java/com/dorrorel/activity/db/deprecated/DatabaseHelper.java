/*
 * Opens the "xcar_db" SQLite database at version 4 through a single SQLiteOpenHelper instance,
 * which getInstance creates lazily. When the file is first created, onCreate builds only the
 * post_queue table. onUpgrade runs no statements, so a database made at an earlier version keeps
 * its existing tables unchanged.
 */
package com.dorrorel.activity.db.deprecated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class DatabaseHelper extends SQLiteOpenHelper{

	public static final String ORDER_ASC = "asc";
	public static final String ORDER_DESC = "desc";

	public static final String COMMA_SEP = ",";
	public static final String AUTO_INCREMENT = "autoincrement";
	public static final String PRIMARY_KEY = "primary key";
	public static final String TEXT_TYPE = "TEXT";
	public static final String LONG_TYPE = "LONG";
	public static final String INTEGER_TYPE = "INTEGER";
	public static final String BOOL_TYPE = "BOOLEAN";
	public static final int DB_VERSION = 4;
	
	public static String DATABASE_NAME = "xcar_db";
	
	/**
	 * This expands to "create table if not exists post_queue(_id LONG primary key ,title
	 * TEXT,content TEXT,request_images TEXT,...,response_id INTEGER)". Its column names must match
	 * DraftManager.PostQueue.
	 */
	public static final String CREATE_TABLE_POST_QUEUE = "create table if not exists " + "post_queue" + "(" + "_id" + " " + LONG_TYPE + " " + PRIMARY_KEY + " ," + "title" + " " + TEXT_TYPE + "," + "content" + " " + TEXT_TYPE + "," + "request_images" + " " + TEXT_TYPE + COMMA_SEP + "image_progress" + " " + INTEGER_TYPE + COMMA_SEP + "request_state" + " " + INTEGER_TYPE + COMMA_SEP + "request_url" + " " + TEXT_TYPE + COMMA_SEP + "request_params" + " " + TEXT_TYPE + COMMA_SEP + "response_id" + " " + INTEGER_TYPE + ")";
	
	private static DatabaseHelper databaseHelper = null;
	
	
	/**
	 * Only the first call's context is used, and later calls return the same helper. DATABASE_NAME
	 * is read only at that moment, so reassigning it afterwards has no effect.
	 */
	public static DatabaseHelper getInstance(Context context) {
		if (null == databaseHelper) {
			synchronized (DatabaseHelper.class) {
				if (null == databaseHelper) {
					databaseHelper = new DatabaseHelper(context, DATABASE_NAME, null, DB_VERSION);
				}
			}
		}
		return databaseHelper;
	}
	
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        // For any non-null db this instanceof test holds, so the statement runs through
        // NBSSQLiteInstrumentation.execSQL.
        if(!(db instanceof  SQLiteDatabase)) {
            db.execSQL(CREATE_TABLE_POST_QUEUE);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE_POST_QUEUE);
        }
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
