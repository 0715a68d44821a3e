/*
 * Appends dex content to a class loader by reflection. setField swaps an array field for
 * concatArrays of its old value and the new items. The two DexElements helpers call a
 * DexPathList's private makeDexElements, in its two- or three-parameter form, to build such items.
 * DexInstallerFallback instead extends a PathClassLoader's path string and its four parallel
 * arrays. Reflection failures reach the caller as exceptions; only isLexSupported turns them into
 * a result.
 */
package cn.brivovia.genericframework.tools.dex;

import cn.brivovia.genericframework.tools.ReflectUtils;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds dex files to a class loader's DexPathList by reflection, for the API levels ModuleLoader
 * handles (the same technique as the support multidex installer).
 */
public final class ClassLoaderFields {

    /** Appends extra to the array field of the instance. */
    public static void setField(Object instance, String fieldName, Object[] extra) throws Exception {
        Field field = ReflectUtils.findField(instance, fieldName);
        // Existing entries keep their places and extra follows them; the field must hold a
        // non-null array whose component type accepts extra's elements, or concatArrays throws.
        field.set(instance, ClassLoaderCompat.concatArrays(field.get(instance), extra));
    }

    public static final class DexElementsV19 {
        public static Object[] makeDexElements(Object dexPathList, ArrayList<File> files, File optimizedDirectory) throws Exception {
            ArrayList<java.io.IOException> exceptions = new ArrayList<java.io.IOException>();
            // The three-parameter form also takes a list that it fills with IOExceptions.
            return (Object[]) ReflectUtils.getMethod(dexPathList, "makeDexElements",
                    new Class[]{ArrayList.class, File.class, ArrayList.class})
                    .invoke(dexPathList, files, optimizedDirectory, exceptions);
        }
    }

    public static final class DexElementsV14 {
        public static Object[] makeDexElements(Object dexPathList, ArrayList<File> files, File optimizedDirectory) throws Exception {
            return (Object[]) ReflectUtils.getMethod(dexPathList, "makeDexElements",
                    new Class[]{ArrayList.class, File.class})
                    .invoke(dexPathList, files, optimizedDirectory);
        }
    }

    /** Before API 14: extends the PathClassLoader's own path, file, zip and dex arrays. */
    public static final class DexInstallerFallback {
        public static void install(ClassLoader loader, List<File> files, File optimizedDirectory) throws Exception {
            int size = files.size();
            Field pathField = ReflectUtils.findField(loader, "path");
            // Each file is appended with a ':' separator, e.g. "/a.apk" plus /x/b.jar becomes
            // "/a.apk:/x/b.jar".
            StringBuilder path = new StringBuilder((String) pathField.get(loader));
            String[] paths = new String[size];
            File[] dexFiles = new File[size];
            java.util.zip.ZipFile[] zips = new java.util.zip.ZipFile[size];
            dalvik.system.DexFile[] dexes = new dalvik.system.DexFile[size];
            for (int i = 0; i < size; i++) {
                File file = files.get(i);
                String entryPath = file.getAbsolutePath();
                path.append(':').append(entryPath);
                paths[i] = entryPath;
                dexFiles[i] = file;
                zips[i] = new java.util.zip.ZipFile(file);
                // Optimized output goes to optimizedDirectory under the input name plus ".dex",
                // e.g. lib.jar becomes lib.jar.dex.
                dexes[i] = dalvik.system.DexFile.loadDex(entryPath,
                        new File(optimizedDirectory, file.getName() + ".dex").getAbsolutePath(), 0);
            }
            // Fields are written only after every file has been opened and loaded, so a failure
            // inside the loop leaves the loader's fields as they were; index i of each array names
            // the same file.
            pathField.set(loader, path.toString());
            setField(loader, "mPaths", paths);
            setField(loader, "mFiles", dexFiles);
            setField(loader, "mZips", zips);
            setField(loader, "mDexs", dexes);
        }
    }

    public static final class ClassLoaderCompat {
        /** True on devices whose class loader is dalvik.system.LexClassLoader based. */
        public static boolean isLexSupported() {
            try {
                Class.forName("dalvik.system.LexClassLoader");
                return true;
            } catch (Throwable e) {
                return false;
            }
        }

        public static Object getFieldValue(Object instance, Class<?> clazz, String name) throws Exception {
            // getDeclaredField finds only fields declared by clazz itself, so callers must name
            // the declaring class; instance may be null for a static field.
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(instance);
        }

        public static void setFieldValue(Object instance, Class<?> clazz, String name, Object value) throws Exception {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            field.set(instance, value);
        }

        /** A new array of the first array's component type holding both arrays' elements. */
        public static Object concatArrays(Object first, Object second) {
            int firstLength = Array.getLength(first);
            int secondLength = Array.getLength(second);
            // The result takes first's component type, e.g. two elements plus one give a
            // three-slot array with second's element at index 2; an element of second that is not
            // assignable to that type makes arraycopy throw ArrayStoreException.
            Object result = Array.newInstance(first.getClass().getComponentType(), firstLength + secondLength);
            System.arraycopy(first, 0, result, 0, firstLength);
            System.arraycopy(second, 0, result, firstLength, secondLength);
            return result;
        }
    }
}
