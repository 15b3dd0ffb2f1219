// Stand-in for ActiveAndroid (com.activeandroid, not served): the app's SQLite database. It opens on first
// use with the running Application and creates a table for every @Table Model class of the app's code.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Table;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ActiveAndroid {
    private static final String DATABASE_NAME = "Application.db";
    /** Every class annotated with @Table holds this name in its constant pool. */
    private static final byte[] TABLE_MARK = "Lcom/activeandroid/annotation/Table;".getBytes(StandardCharsets.UTF_8);

    private static SQLiteDatabase sDatabase;

    private ActiveAndroid() {
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            Context context = currentApplication();
            SQLiteDatabase db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            for (Class<? extends Model> type : findModels(context)) {
                db.execSQL(TableInfo.createSql(type));
            }
            sDatabase = db;
        }
        return sDatabase;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /** No objects are cached: every query reads its rows from the database. */
    public static void clearCache() {
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running Application", e);
        }
    }

    /** The @Table Model classes in the app's package, from class directories and jars, else from the dex. */
    private static List<Class<? extends Model>> findModels(Context context) {
        List<String> names = new ArrayList<>();
        String packagePath = context.getPackageName().replace('.', '/');
        ClassLoader loader = ActiveAndroid.class.getClassLoader();
        try {
            Enumeration<URL> roots = loader.getResources(packagePath);
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    scanDirectory(new File(root.toURI()), packagePath, names);
                } else if ("jar".equals(root.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            JarEntry entry = e.nextElement();
                            if (entry.getName().startsWith(packagePath) && entry.getName().endsWith(".class")
                                    && hasTableMark(jar.getInputStream(entry))) {
                                names.add(entry.getName());
                            }
                        }
                    }
                }
            }
            // The dex is listed only when the class-path scan found nothing, unlike ActiveAndroid,
            // which scans the dex each time. Those names are not checked for the mark, so the
            // Model and @Table test below filters them.
            if (names.isEmpty()) {
                @SuppressWarnings("deprecation")
                dalvik.system.DexFile dex = new dalvik.system.DexFile(context.getPackageCodePath());
                for (Enumeration<String> e = dex.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement();
                    if (name.startsWith(context.getPackageName())) {
                        names.add(name.replace('.', '/') + ".class");
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot list the model classes", e);
        }
        List<Class<? extends Model>> models = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                if (Model.class.isAssignableFrom(type) && type.isAnnotationPresent(Table.class)) {
                    models.add(type.asSubclass(Model.class));
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not loadable here, so not a model of this app
            }
        }
        return models;
    }

    private static void scanDirectory(File dir, String path, List<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = path + "/" + file.getName();
            if (file.isDirectory()) {
                scanDirectory(file, name, names);
            } else if (name.endsWith(".class") && hasTableMark(new FileInputStream(file))) {
                names.add(name);
            }
        }
    }

    private static boolean hasTableMark(InputStream in) throws IOException {
        byte[] bytes;
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        }
        outer:
        for (int i = 0; i <= bytes.length - TABLE_MARK.length; i++) {
            for (int j = 0; j < TABLE_MARK.length; j++) {
                if (bytes[i + j] != TABLE_MARK[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
