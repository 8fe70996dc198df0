/*
 * Creates the table for downloaded pictures: an autoincrement id, the picture's name in pname and
 * its bytes in picture. onCreate runs only when the database file is first created.
 */
package com.torrilia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * picture_db: the downloaded pictures, by name.
 */
public class PictureSQLiteOpenHelper extends SQLiteOpenHelper {
	public PictureSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// pname has no unique constraint, so storing the same name twice keeps both rows.
		db.execSQL("create table picture(id integer primary key autoincrement, pname text, picture blob)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
