package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database that holds the "accessinfo" table of third-party authorisations.
 */
public class AccessInfoDbHelper extends SQLiteOpenHelper {

	public AccessInfoDbHelper(Context context) {
		super(context, "accessinfo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE accessinfo (id INTEGER PRIMARY KEY AUTOINCREMENT, USERID TEXT, ACCESS_TOKEN TEXT, ACCESS_SECRET TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS accessinfo");
		onCreate(db);
	}
}
