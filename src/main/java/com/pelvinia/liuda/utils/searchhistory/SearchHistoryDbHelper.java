/*
 * Keeps search titles in one SQLite table, newest first and at most six. getInstance hands out one
 * shared helper. queryAll reads all rows in reverse cursor order, and saveRecord uses that list to
 * skip a repeated title and to delete the oldest rows after inserting. Each method reopens the
 * database into the static field, and close closes whatever that field holds.
 */
package com.pelvinia.liuda.utils.searchhistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {

    private static final String NAME = "search_history.db";
    private static final int VERSION = 1;
    private static SearchHistoryDbHelper instance;
    private static SQLiteDatabase database;

    private SearchHistoryDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Created on the first call; later calls ignore the context they pass.
     */
    public static SearchHistoryDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryDbHelper(context);
        }
        return instance;
    }

    public List<SearchHistoryItem> queryAll() {
        database = getWritableDatabase();
        Cursor c = database.query("search_history", null, null, null, null, null, null, null);
        List<SearchHistoryItem> list = new ArrayList<>();
        // Walking the cursor from its last row back to its first reverses the query's row order,
        // so the tail of the list holds the oldest rows.
        if (c.moveToLast()) {
            do {
                int id = c.getInt(c.getColumnIndex("_id"));
                String title = c.getString(c.getColumnIndex("title"));
                SearchHistoryItem sh = new SearchHistoryItem();
                sh.setId(id + "");
                sh.setTitle(title);
                list.add(sh);
            } while (c.moveToPrevious());
            c.close();
            database.close();
        } else {
            c.close();
            database.close();
            return list;
        }
        return list;
    }

    public void deleteById(int id) {
        database = getWritableDatabase();
        database.delete("search_history", "_id=?", new String[]{String.valueOf(id)});
    }

    public void saveRecord(SearchHistoryItem item) {
        database = getWritableDatabase();
        List<SearchHistoryItem> list = queryAll();
        for (SearchHistoryItem s : list) {
            // Titles must match exactly; a repeated title inserts nothing and keeps its old
            // position in the list.
            if (s.getTitle().equals(item.getTitle())) {
                Log.e("DBHelper", "-------之前有着一个记录 不重复添加");
                database.close();
                return;
            }
        }
        // queryAll closed the database before returning, so it is opened again for the insert.
        database = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("title", item.getTitle());
        database.insert("search_history", null, cv);
        // list was read before the insert, so the table now holds list.size() + 1 rows, and rows
        // are deleted from the tail of the list until six remain. With 6 old rows, i = 0 deletes
        // one (6 - 0 >= 6) and i = 1 stops (5 < 6).
        if (list.size() >= 6) {
            Log.e("DBHelper", "----------多于六条" + list);
            for (int i = 0; list.size() - i >= 6; i++) {
                Log.e("DBHelper", "----------多于六条---------" + i + "-------" + list.get(list
                        .size() - 1 - i));
                deleteById(Integer.parseInt(list.get(list.size() - 1 - i).getId()));
            }
        }
        database.close();
    }

    @Override
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        database = db;
        Log.e("DBHelper", "走了OnCreate");
        db.execSQL("create table search_history(_id integer primary key autoincrement, title " +
                "varchar(20))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.e("DBHelper", "更新版本");
    }
}
