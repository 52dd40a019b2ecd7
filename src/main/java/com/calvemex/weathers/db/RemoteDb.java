/*
 * Wraps a greenDAO session over the SQLite database named by dbName and offers insert, update,
 * list and delete of Remote rows. The constructor opens the writable database through the helper,
 * builds DaoMaster and DaoSession on it, and keeps the RemoteDao that every method then uses.
 * getInstance hands out one shared instance, so only the Context given on the first call is kept.
 * insert renames a title that is already stored, and delete acts only when a row with the same
 * title is found.
 */
package com.calvemex.weathers.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calvemex.weathers.entity.Remote;
import com.calvemex.weathers.gen.DaoMaster;
import com.calvemex.weathers.gen.DaoSession;
import com.calvemex.weathers.gen.RemoteDao;

import java.util.List;

public class RemoteDb {


    private Context context;
    private String dbName = "RemoteDb";
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private RemoteDao mRemoteDao;
    private SQLiteDatabase db;

    /**
     * Suffix counter for clashing titles; it is shared by all insert calls on this instance and
     * never reset, so numbers keep growing across calls.
     */
    int index = 1;


    private static volatile RemoteDb mRemoteDb;


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance; the volatile field makes the finished object visible to other threads.
     */
    public static RemoteDb getInstance(Context context) {
        if (mRemoteDb == null) {
            synchronized (RemoteDb.class) {
                if (mRemoteDb == null) {
                    mRemoteDb = new RemoteDb(context);
                }
            }
        }
        return mRemoteDb;
    }


    public RemoteDb(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        mRemoteDao = mDaoSession.getRemoteDao();
    }

    /**
     * 获取可写的数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        // 返回的是一个数据库操作者(增 删 改 查)
        return mHelper.getWritableDatabase();
    }

    /**
     * 如果标题已存在,会把index++并在标题后加上"(index)"再插入;
     *
     * @param remote
     */
    public void insert(Remote remote) {
        // Worked case: if "TV" exists, index goes from 1 to 2 and the retry inserts "TV(2)"; if
        // that also exists, index becomes 3 and the title becomes "TV(2)(3)", because the suffix
        // is added to the already renamed title.
        Remote existing = mRemoteDao.queryBuilder()
                .where(RemoteDao.Properties.Title.eq(remote.getTitle())).build().unique();
        if (existing != null) {
            Log.e("kd","index="+index);
            index++;
            remote.setTitle(remote.getTitle()+"("+index+")");
            insert(remote);
        } else {
            mRemoteDao.insert(remote);
        }
    }

    public void update(Remote remote) {
        mRemoteDao.update(remote);
    }


    public List<Remote> searchAll() {
        return mRemoteDao.queryBuilder().list();
    }

    public void delete(Remote remote) {
        // The lookup is by title, but the delete uses the passed entity's key, so remote's
        // RemoteId, not the matched row, decides which row is removed.
        Remote existing = mRemoteDao.queryBuilder()
                .where(RemoteDao.Properties.Title.eq(remote.getTitle())).build().unique();
        if (existing != null) {
            mRemoteDao.delete(remote);
        }
    }

}
