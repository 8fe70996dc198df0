/*
 * Opens a SQLite database that holds a single treadmil table of machine records, with every column
 * required.
 */
package com.landavio.lib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LibSQLiteOpenHelper extends SQLiteOpenHelper {
	public LibSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// The version argument is not used: 1 is always passed on, so a caller's value, such as
		// the 0 given by Treadmil_db, has no effect.
		super(context, name, factory, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table treadmil(id integer primary key autoincrement,model text not null,url text not null,image text not null," +
				"name text not null,manufacturer text not null,params text not null,remark text not null);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
	}

}
