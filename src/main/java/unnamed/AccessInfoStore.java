/*
 * Stores per-user access credentials (user ID, token and secret) as rows of the SQLite table
 * accessinfo, through an AccessInfoDbHelper. Call open() first: it creates the helper and the
 * writable database that every data method uses. close() then releases the helper. Lookups and
 * updates match rows on the USERID column, and queryAll and deleteAll act on the whole table.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyvino.taobao.demo.m1.share.db.AccessInfo;

import java.util.ArrayList;

public class AccessInfoStore {

	private Context context;
	private AccessInfoDbHelper dbHelper;
	/**
	 * Null until open() runs; each data method calls into it, so calling one before open() throws
	 * NullPointerException.
	 */
	private SQLiteDatabase database;

	public AccessInfoStore(Context context) {
		this.context = context;
	}

	/**
	 * 增加授权信息
	 */
	public long insert(AccessInfo accessInfo) {
		ContentValues args = new ContentValues();
		args.put("USERID", accessInfo.getUserID());
		args.put("ACCESS_TOKEN", accessInfo.getAccessToken());
		args.put("ACCESS_SECRET",
				accessInfo.getAccessSecret());
		// Returns the new row ID, or -1 when SQLite rejects the insert.
		return database.insert("accessinfo", null, args);
	}

	/**
	 * 根据用户ID查询授权信息
	 * 
	 * @param userID
	 *            用户ID
	 */
	public AccessInfo query(String userID) {
		AccessInfo accessInfo = null;
		String where = "USERID=?";
		Cursor cursor = database.query("accessinfo",
				AccessInfoTable.COLUMNS, where, new String[] { userID }, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			// Only the first matching row is read. Columns 1 to 3 of AccessInfoTable.COLUMNS are
			// read as user ID, token and secret; column 0 is not read.
			cursor.moveToFirst();
			accessInfo = new AccessInfo();
			accessInfo.setUserID(cursor.getString(1));
			accessInfo.setAccessToken(cursor.getString(2));
			accessInfo.setAccessSecret(cursor.getString(3));
		}
		if (cursor != null) {
			cursor.close();
		}
		// Null when no row has this user ID.
		return accessInfo;
	}

	/**
	 * 打开数据库
	 */
	public AccessInfoStore open() {
		dbHelper = new AccessInfoDbHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		if (null != dbHelper)
			dbHelper.close();
	}

	/**
	 * 根据用户ID更新相应的授权信息
	 * 
	 * @param accessInfo
	 *            更新的内容
	 * @return 更新操作是否成功的标示
	 */
	public boolean update(AccessInfo accessInfo) {
		ContentValues args = new ContentValues();
		args.put("USERID", accessInfo.getUserID());
		args.put("ACCESS_TOKEN", accessInfo.getAccessToken());
		args.put("ACCESS_SECRET",
				accessInfo.getAccessSecret());
		String where = "USERID=?";
		int updateCount = database.update("accessinfo", args,
				where, new String[] { String.valueOf(accessInfo.getUserID()) });
		return updateCount > 0;
	}

	/**
	 * 查询所有的授权信息
	 */
	public ArrayList<AccessInfo> queryAll() {
		ArrayList<AccessInfo> rs = new ArrayList<AccessInfo>();
		Cursor cursor = database.query("accessinfo",
				AccessInfoTable.COLUMNS, null, null, null, null, null);
		// An empty table gives an empty list, not null.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				AccessInfo atom = new AccessInfo();
				atom.setUserID(cursor.getString(1));
				atom.setAccessToken(cursor.getString(2));
				atom.setAccessSecret(cursor.getString(3));
				rs.add(atom);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return rs;
	}

	/**
	 * 删除所有的授权信息
	 */
	public boolean deleteAll() {
		// True only if at least one row was removed, so an already empty table gives false.
		int flag = database.delete("accessinfo", null, null);
		return flag > 0;
	}
}
