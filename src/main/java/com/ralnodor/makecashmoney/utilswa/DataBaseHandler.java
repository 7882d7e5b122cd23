/*
 * Serves a prebuilt SQLite file shipped in the app's assets: openDataBase copies the asset into
 * place when the installed file is missing or its stored version is below DATABASE_VERSION, and
 * the list methods then query it through SQLiteOpenHelper. Paths come from the static myContext,
 * so a handler must be constructed before openDataBase runs.
 */
package com.ralnodor.makecashmoney.utilswa;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.util.Log;

import com.ralnodor.makecashmoney.modelwa.DatawaQuizQsn;
import com.ralnodor.makecashmoney.modelwa.DatawaSwipecards;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DataBaseHandler extends SQLiteOpenHelper {

	private SQLiteDatabase dbase;
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NAME = "WaJokes.db";
	private static final String DB_TABLE = "quiztable";
	private int rowCount = 0;
	private static final String TABLE_QUOTES = "quote";

	private static final String KEY_ID = "_id";
	/**
	 * Static and replaced by every constructor call, so the latest handler's context serves all
	 * path lookups.
	 */
	static Context myContext = null;
	private static final String DB_PATH_SUFFIX = "/databases/";


	public DataBaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		myContext = context;
	}

	/**
	 * Copies the asset in 1 KB chunks to a .tmp file, then renames it over the target, so an
	 * interrupted copy never sits under the real name; a failed rename throws IOException.
	 */
	public void CopyDataBaseFromAsset() throws IOException {
		InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
		String outFileName = getDatabasePath();
		File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
		if (!f.exists()){
			f.mkdir();
		}
		File copy = new File(outFileName + ".tmp");
		OutputStream myOutput = new FileOutputStream(copy);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
		if (!copy.renameTo(new File(outFileName))) {
			throw new IOException("Could not move " + copy + " into place");
		}
	}

	private static String getDatabasePath() {
		return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
				+ DATABASE_NAME;
	}

	public void openDataBase() throws SQLException {

		File dbFile = myContext.getDatabasePath(DATABASE_NAME);
		// Example: an installed file reporting version 4 gives 4 < 5, so the asset is copied over
		// it; a copy IOException is rethrown unchecked.
		if (!dbFile.exists() || getFileVersion(dbFile) < DATABASE_VERSION) {
			try {
				CopyDataBaseFromAsset();
				System.out.println("Copying sucess from Assets folder");
			} catch (IOException e) {
				throw new RuntimeException("Error creating source database", e);
			}
		}

	}

	/**
	 * Returns the SQLite user_version stored in the file, opening it read-only and closing it even
	 * if the read throws.
	 */
	private static int getFileVersion(File dbFile) {
		SQLiteDatabase old = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			return old.getVersion();
		} finally {
			old.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
	}

	/**
	 * The file is open here, so it is not replaced: openDataBase copies the asset over an older
	 * file before the helper opens it.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DataBaseHandler.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion);
	}

	/**
	 * orderBy is appended after ORDER BY quote.qte, e.g. ASC or DESC. Each row becomes a card with
	 * its qte text and a random opaque color; no rows gives an empty list, and cursor and database
	 * are both closed.
	 */
	public List<DatawaSwipecards> getAllQuotes(String orderBy) {
		List<DatawaSwipecards> questionList = new ArrayList<DatawaSwipecards>();

		// Select All Query
		String selectQuery = "SELECT " + KEY_ID + ",qte"
				+ " FROM " + TABLE_QUOTES + " ORDER BY " + TABLE_QUOTES + "."
				+ "qte" + " " + orderBy + "";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		try {
			if (cursor.moveToFirst()) {
				do {
					DatawaSwipecards fact = new DatawaSwipecards();
					Random rnd = new Random();
					fact.setColor(Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256)));
					fact.setQuote(cursor.getString(1));
					questionList.add(fact);
				} while (cursor.moveToNext());
			}
		} finally {
			cursor.close();
			db.close();
		}
		return questionList;
	}

	/* for quiz table */

	public List<DatawaQuizQsn> getAllQuestions() {

		// Reads every quiztable row: columns 0 to 4 give id, question and three options, and index
		// 6 gives the answer; column 5 is not read.
		List<DatawaQuizQsn> quesList = new ArrayList<DatawaQuizQsn>();
		dbase = this.getReadableDatabase();
		Cursor cursor = dbase.rawQuery(
				"SELECT * FROM " + DB_TABLE + "", null);
		// dbase and rowCount keep this call's handle and count; only the cursor is closed here.
		rowCount = cursor.getCount();
		if (cursor.moveToFirst()) {
			do {
				DatawaQuizQsn quest = new DatawaQuizQsn();
				quest.setId(cursor.getInt(0));
				quest.setQuestion(cursor.getString(1));
				quest.setOptA(cursor.getString(2));
				quest.setOptB(cursor.getString(3));
				quest.setOptC(cursor.getString(4));
				quest.setAnswer(cursor.getString(6));
				quesList.add(quest);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return quesList;
	}

}
