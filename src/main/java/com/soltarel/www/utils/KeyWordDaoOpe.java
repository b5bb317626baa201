/*
 * Static helpers over the keyword table, each fetching the DAO through DbManager with the given
 * context and running one insert, save, delete, update or query. insertDB keeps a short keyword
 * history: it removes earlier rows with the same keyword and evicts one row once ten are stored.
 * It then returns the whole table reversed through updateList.
 */
package com.soltarel.www.utils;

import android.content.Context;
import android.util.Log;

import com.soltarel.www.bean.KeyWordModel;
import com.soltarel.www.gen.KeyWordModelDao;

import java.util.Collections;
import java.util.List;

/**
 * @desc 关键字数据库操作类
 */
public class KeyWordDaoOpe {

  public static void insertData(Context context, KeyWordModel mKeyWordModel) {
    DbManager.getDaoSession(context).getKeyWordModelDao().insert(mKeyWordModel);
  }


  /**
   * A null or empty list is skipped, so no transaction is opened.
   */
  public static void insertData(Context context, List<KeyWordModel> mKeyWordModels) {
    if (mKeyWordModels != null && mKeyWordModels.size() > 0) {
      DbManager.getDaoSession(context).getKeyWordModelDao().insertInTx(mKeyWordModels);
    }
  }

  public static void saveData(Context context, KeyWordModel mKeyWordModel) {
    DbManager.getDaoSession(context).getKeyWordModelDao().save(mKeyWordModel);
  }

  public static void deleteData(Context context, KeyWordModel mKeyWordModel) {
    DbManager.getDaoSession(context).getKeyWordModelDao().delete(mKeyWordModel);
  }

  public static void deleteAllData(Context context) {
    DbManager.getDaoSession(context).getKeyWordModelDao().deleteAll();
  }

  public static void updateData(Context context, KeyWordModel mKeyWordModel) {
    DbManager.getDaoSession(context).getKeyWordModelDao().update(mKeyWordModel);
  }

  //查询全部
  public static List<KeyWordModel> queryAll(Context context) {
    return DbManager.getDaoSession(context).getKeyWordModelDao().queryBuilder().build().list();
  }

  //根据页码查询多少条数据
  public static List<KeyWordModel> queryPaging(int page, int pageSize, Context context) {
    // page counts from zero: page 2 with pageSize 10 skips 20 rows and returns rows 20 to 29.
    return DbManager.getDaoSession(context).getKeyWordModelDao().queryBuilder().offset(page * pageSize).limit(pageSize).list();
  }

  //更新查询数据库
  public static List<KeyWordModel> updateList(Context context) {
    List<KeyWordModel> list = queryAll(context);
    // The query has no ordering, so this only flips the order the database returns.
    Collections.reverse(list);
    return list;
  }

  //追加数据
  public static List<KeyWordModel> insertDB(Context context, String key) {
    // Read only for the size check against ten.
    List<KeyWordModel> lists = DbManager.getDaoSession(context).getKeyWordModelDao().queryBuilder().list();
    KeyWordModelDao dao = DbManager.getDaoSession(context).getKeyWordModelDao();
    try {
      // Below ten stored rows nothing is evicted; otherwise the first row returned is deleted
      // before a keyword that is not stored yet is added.
      if (lists.size() < 10) {
        List<KeyWordModel> list = dao.queryBuilder().
                where(KeyWordModelDao.Properties.Keyword.eq(key)).build().list();
        // Removing every matching row before inserting means a repeated keyword is moved to a new
        // row, not duplicated.
        dao.deleteInTx(list);
        // An empty key still clears matching rows but is never inserted.
        if (!key.equals(""))
          dao.insert(new KeyWordModel(null, key));
      } else {
        List<KeyWordModel> lest = dao.queryBuilder().list();
        List<KeyWordModel> list = dao.queryBuilder().
                where(KeyWordModelDao.Properties.Keyword.eq(key)).build().list();
        // The first row is evicted only for a new keyword; an existing keyword frees its own row.
        // With ten rows and a new key, one row goes and one comes back, keeping ten.
        if (list.isEmpty())
          dao.delete(lest.get(0));
        dao.deleteInTx(list);
        if (!key.equals(""))
          dao.insert(new KeyWordModel(null, key));
      }
    } catch (Exception e) {
      // Any failure is only logged, and the list is still returned.
      Log.i("single", e.getMessage());
    }
    return updateList(context);
  }

}
