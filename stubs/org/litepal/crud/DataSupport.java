/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (the ORM base class of stored models), as
 * far as the garlavex beans call it. Each model class is kept as a JSON array in the app's files
 * dir (litepal_<class>.json) instead of an SQLite table.
 */
package org.litepal.crud;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.litepal.LitePalApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    private static final Gson GSON = new Gson();

    public boolean save() {
        synchronized (DataSupport.class) {
            List<Object> rows = new ArrayList<Object>(findAll(getClass()));
            // This always appends, so saving the same object twice stores two rows, unlike
            // LitePal, where calling save on an already saved model updates its existing row.
            rows.add(this);
            try (Writer out = new OutputStreamWriter(new FileOutputStream(file(getClass())), "UTF-8")) {
                GSON.toJson(rows, out);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        File file = file(modelClass);
        if (!file.exists()) {
            return new ArrayList<T>();
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            List<T> rows = GSON.fromJson(in, TypeToken.getParameterized(List.class, modelClass).getType());
            return rows == null ? new ArrayList<T>() : rows;
        } catch (Exception e) {
            return new ArrayList<T>();
        }
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> rows = findAll(modelClass);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    public static synchronized int deleteAll(Class<?> modelClass) {
        int count = findAll(modelClass).size();
        file(modelClass).delete();
        return count;
    }

    private static File file(Class<?> modelClass) {
        return new File(LitePalApplication.getContext().getFilesDir(), "litepal_" + modelClass.getName() + ".json");
    }
}
