package com.brasania.hindijokes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a prebuilt jokes.sqlite copied from the app assets into the app's databases directory.
 * Queries look up columns by the names cat_id, status_id, status, favourite and tableName.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 5;

	// Database Name
	private static String DB_NAME = "jokes.sqlite";// database name

	String DB_PATH = "/data/data/com.hotflix.jokes/databases/";
	File dbfile;
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DatabaseHelper(Context context) {

		super(context, DB_NAME, null, DATABASE_VERSION);
		this.myContext = context;

		// Taken from the folder SQLiteOpenHelper itself uses, so the copy lands where
		// getReadableDatabase created the file rather than at the default on the field.
		DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
	}

	// All Static variables
	private static final String TABLE_NAME = "tableName";

	// Category Table Columns names
	private static final String CATEGORY_ID = "cat_id";
	private static final String CATEGORY_NAME = "cat_name";
	private static final String CATEGORY_DES = "cat_des";

	public static final String TABLE_CATEGORY = "cates";
	public static final String TABLE_MESSAGES = "alljokes";
	public static final String TABLE_MESSAGES_FAVOURITE = "favourite";

	// Table Columns names For Message
	private static final String MESSAGE = "status";
	private static final String MESSAGE_ID = "status_id";
	private static final String COLUMN_FAVOURITE = "favourite";

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDatabase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			Log.v("DB Exists", "db exists");
		}

		// The asset is copied only when the file is missing, so an existing file, with any
		// favourites stored in it, is kept as is.
		boolean dbExist1 = checkDataBase();
		if (!dbExist1) {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			// getReadableDatabase has just created the databases directory and an empty file.
			// Closing first means the copy overwrites a file with no open handle. An IOException
			// becomes an Error, which handlers for IOException do not catch.
			try {

				close();
				copyDataBase();

			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		boolean checkDB = false;

		try {
			String myPath = DB_PATH + DB_NAME;

			this.dbfile = new File(myPath);
			// Only the file's presence is checked; its contents are not opened or validated.
			checkDB = this.dbfile.exists();
		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		return checkDB;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream. For example, a 2500-byte asset is written as 1024,
		// 1024 and 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void openDataBase() throws SQLException {

		String myPath = DB_PATH + DB_NAME;
		// myDataBase is set only here, so query() relies on this having run first.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public synchronized void close() {

		// Null unless openDataBase has been called.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Runs only when SQLiteOpenHelper creates a new database. IF NOT EXISTS leaves tables that are
	 * already present untouched.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Creating Table
		String createCategoryTable = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_CATEGORY + "(" + CATEGORY_ID
				+ " INTEGER PRIMARY KEY," + CATEGORY_NAME + " TEXT,"
				+ CATEGORY_DES + " TEXT" + ")";
		db.execSQL(createCategoryTable);

		String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_MESSAGES + "(" + CATEGORY_ID
				+ " INTEGER PRIMARY KEY," + MESSAGE_ID + " INTEGER,"

				+ MESSAGE + " TEXT" + ")";
		db.execSQL(CREATE_MESSAGE_TABLE);

		String CREATE_MESSAGE_TABLE_FAVOURITE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_MESSAGES_FAVOURITE + "(" + CATEGORY_ID + " INTEGER,"
				+ MESSAGE_ID + " INTEGER," + TABLE_NAME + " TEXT,"
				+ COLUMN_FAVOURITE + " INTEGER," + MESSAGE + " TEXT" + ")";
		db.execSQL(CREATE_MESSAGE_TABLE_FAVOURITE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// Getting All Message by Category Id
	public List<Message> getAllMessageByCategoryId(int categoryId,
			String tableName) {
		// tableName is joined straight into the SQL, so it must be one of the table constants. An
		// empty result gives an empty list.
		List<Message> messageList = new ArrayList<Message>();
		// Select All Query

		String selectQuery = "SELECT  * FROM " + tableName + " WHERE "
				+ CATEGORY_ID + " = " + categoryId;

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Message message = new Message();
				// id holds cat_id and heading holds status_id as text. These are the two keys that
				// updateTable and removefromFavourite match on.
				message.setId(cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)));
				message.setHeading(cursor.getString(cursor
						.getColumnIndex(MESSAGE_ID)));
				message.setContent(cursor.getString(cursor
						.getColumnIndex(MESSAGE)));
				message.setFavourite(cursor.getInt(cursor
						.getColumnIndex(COLUMN_FAVOURITE)));
				messageList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return messageList;
	}

	// Getting All Category
	public List<Category> getAllCategory(String tableName) {
		List<Category> categoryList = new ArrayList<Category>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + tableName;

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Category category = new Category();
				category.setId(cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)));
				category.setName(cursor.getString(cursor
						.getColumnIndex(CATEGORY_NAME)));
				category.setDes(cursor.getString(cursor
						.getColumnIndex(CATEGORY_DES)));
				// Runs one extra count query on alljokes per category row, whatever tableName was
				// passed.
				category.setTotalMessagesInCategory(getAllMessageCountByCatId(cursor.getInt(cursor.getColumnIndex(CATEGORY_ID))));
				categoryList.add(category);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return categoryList;
	}

	private int getAllMessageCountByCatId(int cat_id) {
		
		String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES + " Where "+CATEGORY_ID+" = "+cat_id ;

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// getCount runs the full SELECT only to count its rows.
		int count = cursor.getCount();
		cursor.close();
		return count;
		
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		return myDataBase.query("EMP_TABLE", null, null, null, null, null, null);
	}

	public List<Message> getAllFavourite() {
		List<Message> messageList = new ArrayList<Message>();
		// Select All Query

		String selectQuery = "SELECT  * FROM " + TABLE_MESSAGES_FAVOURITE
				+ " ORDER BY  " + CATEGORY_ID;

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Message message = new Message();
				message.setId(cursor.getInt(cursor.getColumnIndex(CATEGORY_ID)));
				message.setHeading(cursor.getString(cursor
						.getColumnIndex(MESSAGE_ID)));
				message.setContent(cursor.getString(cursor
						.getColumnIndex(MESSAGE)));
				message.setFavourite(cursor.getInt(cursor
						.getColumnIndex(COLUMN_FAVOURITE)));

				// Each favourite row records the table it came from in its tableName column.
				message.setTableName(cursor.getString(cursor
						.getColumnIndex(TABLE_NAME)));
				messageList.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return messageList;
	}

	public boolean insertIntoTable(String tableName, ContentValues contentValues) {
		SQLiteDatabase db = this.getWritableDatabase();

		// insert() returns -1 when the row could not be inserted
		return db.insert(tableName, null, contentValues) != -1;
	}

	public void removefromFavourite(ContentValues contentValues) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Both keys are read from contentValues and turned into text with "" + value, so a missing
		// key becomes the string "null".
		db.delete(TABLE_MESSAGES_FAVOURITE, CATEGORY_ID + "=?"
				+ " and " + MESSAGE_ID + "=?",
				new String[] { "" + contentValues.get(CATEGORY_ID), "" + contentValues.get(MESSAGE_ID)})  ;
	}

	public void updateTable(String tableName, ContentValues contentValues) {
		SQLiteDatabase db = this.getWritableDatabase();

		// The WHERE values come from the same contentValues that are written, so both keys are
		// written back unchanged.
		db.update(tableName, contentValues, CATEGORY_ID + "=?"
				+ " and " + MESSAGE_ID + "=?",
				new String[] { "" + contentValues.get(CATEGORY_ID), "" + contentValues.get(MESSAGE_ID)});
	}

	public int getTotalMessageByCatId(String tableName, int cat_id) {

		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  * FROM " + tableName + " WHERE "
				+ CATEGORY_ID + " = " + cat_id;

		Cursor cursor = db.rawQuery(selectQuery, null);

		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public String getCategoryNameById(int cat_id) {
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  * FROM " + TABLE_CATEGORY
				+ " WHERE " + CATEGORY_ID + " = " + cat_id;

		Cursor cursor = db.rawQuery(selectQuery, null);

		// Returns null when no category has this id.
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}

		String name = cursor.getString(cursor.getColumnIndex(CATEGORY_NAME));
		cursor.close();
		return name;
	}

}
