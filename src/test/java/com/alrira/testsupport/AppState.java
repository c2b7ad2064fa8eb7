package com.alrira.testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives every test the app's process-wide state of a fresh process, though all test classes run in
 * one JVM (one Robolectric sandbox): Robolectric resets Android's state between tests, but the
 * app keeps its own in static fields (logged-in user, selected event, texts, current menu, the
 * screens' static lists and flags, database and Volley singletons, preference handles...).
 *
 * Before each test (Robolectric calls {@link #onSetupApplicationState()} for every test, whatever
 * its Application), the Volley queues of the earlier test are stopped (its answers would
 * otherwise reach this test's screens) and every static field of
 * each app class already initialized gets back the value its static initializer gives. Those
 * values are read from a second copy of the class, loaded apart and initialized once
 * ({@link FreshLoader}); values of types shared with the app (strings, numbers, java.util
 * collections with such elements, org.json objects, app objects made with a no-argument
 * constructor, app enums) are rebuilt from it; a field whose first value is of another kind (a
 * Handler, a date format) keeps its value. Classes not yet initialized are left alone. Library
 * singletons bound to the earlier test's Application are dropped too. The
 * backend stand-in (stubs.backend) keeps running; its data is reset by {@link TestApp}.
 */
public final class AppState implements TestEnvironmentLifecyclePlugin {
    private static Set<String> appClasses;
    private static final Map<Class<?>, List<Restore>> restores = new IdentityHashMap<>();
    private static Method shouldBeInitialized;
    private static Object unsafe;

    @Override
    public void onSetupApplicationState() {
        reset(Thread.currentThread().getContextClassLoader());
    }

    /** One static field put back to its first value. */
    private interface Restore {
        void apply() throws Exception;
    }

    static synchronized void reset(ClassLoader loader) {
        try {
            if (loader.getResource("com/alrira/StaticData.class") == null) return;
            stopRequestQueues(loader);
            forgetLibraryCaches(loader);
            FreshLoader fresh = null;
            for (String name : appClasses(loader)) {
                Class<?> type = initialized(loader, name);
                if (type == null) continue;
                List<Restore> list = restores.get(type);
                if (list == null) {
                    if (fresh == null) fresh = new FreshLoader(loader, appClasses);
                    list = restoresOf(type, fresh, loader);
                    restores.put(type, list);
                }
                for (Restore restore : list) {
                    try {
                        restore.apply();
                    } catch (Exception e) {
                        // A field that can't be set keeps its value.
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("resetting the app's static state", e);
        }
    }

    /** Cancels what the earlier test left in the app's Volley queues and stops their threads. */
    private static void stopRequestQueues(ClassLoader loader) throws Exception {
        stopQueue(staticValue(loader, "com.alrira.endpoints.RESTServiceCall", "jamsmRequestQueue"));
        // The offline side's requests go through the earlier test's Application.
        Object app = staticValue(loader, "com.alrira.StaticData", "staticData");
        if (app != null) {
            Field queue = loader.loadClass("com.alrira.StaticData").getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            stopQueue(queue.get(app));
        }
        Class<?> volley = loader.loadClass("com.alrira.model.MyVollyModel");
        if (initialized(loader, volley.getName()) != null) {
            Object model = volley.getMethod("getInstance").invoke(null);
            Field queue = volley.getDeclaredField("mRequestQueue");
            queue.setAccessible(true);
            stopQueue(queue.get(model));
            queue.set(model, null);
        }
    }

    /**
     * Library singletons that keep the earlier test's Application and its files: the FileProvider's
     * folders (each test has its own), Picasso's and Glide's instances, and the view-model factory
     * that ViewModelProviders.of keeps (its view models would open the earlier test's databases).
     */
    private static void forgetLibraryCaches(ClassLoader loader) throws Exception {
        Object folders = staticValue(loader, "androidx.core.content.FileProvider", "sCache");
        if (folders != null) ((Map<?, ?>) folders).clear();
        Class<?> picasso = initialized(loader, "com.squareup.picasso.Picasso");
        if (picasso != null) {
            Field singleton = picasso.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
        Class<?> glide = initialized(loader, "com.bumptech.glide.Glide");
        if (glide != null) glide.getMethod("tearDown").invoke(null);
        Class<?> factory = initialized(loader, "androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory");
        if (factory != null) {
            Field instance = factory.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private static Object staticValue(ClassLoader loader, String className, String field) throws Exception {
        Class<?> type = initialized(loader, className);
        if (type == null) return null;
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void stopQueue(Object queue) throws Exception {
        if (queue == null) return;
        ClassLoader loader = queue.getClass().getClassLoader();
        Class<?> filter = loader.loadClass("com.android.volley.RequestQueue$RequestFilter");
        Object all = java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[]{filter}, (proxy, method, args) ->
                method.getName().equals("apply") ? Boolean.TRUE : method.invoke(proxy, args));
        queue.getClass().getMethod("cancelAll", filter).invoke(queue, all);
        queue.getClass().getMethod("stop").invoke(queue);
    }

    /** The class if it is loaded and its static initializer has run, else null. */
    private static Class<?> initialized(ClassLoader loader, String name) {
        try {
            Class<?> type = Class.forName(name, false, loader);
            if (shouldBeInitialized == null) {
                Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
                Field the = unsafeClass.getDeclaredField("theUnsafe");
                the.setAccessible(true);
                unsafe = the.get(null);
                shouldBeInitialized = unsafeClass.getMethod("shouldBeInitialized", Class.class);
            }
            return (Boolean) shouldBeInitialized.invoke(unsafe, type) ? null : type;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The classes compiled from src/main/java and stubs/java (the backend stand-in and R classes left out). */
    private static Set<String> appClasses(ClassLoader loader) throws Exception {
        if (appClasses != null) return appClasses;
        URL marker = loader.getResource("com/alrira/StaticData.class");
        File root = new File(marker.toURI()).getParentFile().getParentFile().getParentFile();
        Set<String> names = new HashSet<>();
        collect(root, "", names);
        appClasses = names;
        return names;
    }

    private static void collect(File dir, String prefix, Set<String> names) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                String path = prefix + name + "/";
                if (!path.equals("stubs/backend/")) collect(file, path, names);
            } else if (name.endsWith(".class") && !name.equals("R.class") && !name.startsWith("R$")) {
                names.add((prefix + name.substring(0, name.length() - 6)).replace('/', '.'));
            }
        }
    }

    /** How to put back each static field of the class, read from a fresh copy of it. */
    private static List<Restore> restoresOf(Class<?> type, FreshLoader fresh, ClassLoader loader) {
        List<Restore> list = new ArrayList<>();
        Class<?> copy;
        try {
            copy = Class.forName(type.getName(), true, fresh);
        } catch (Throwable e) {
            return list;
        }
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) || field.isSynthetic()) continue;
            try {
                Field first = copy.getDeclaredField(field.getName());
                first.setAccessible(true);
                field.setAccessible(true);
                Object value = first.get(null);
                Restore restore = Modifier.isFinal(mod) ? refill(field, value) : reassign(field, value, loader);
                if (restore != null) list.add(restore);
            } catch (Throwable e) {
                // Not restorable: keeps its value.
            }
        }
        return list;
    }

    /** A final collection or map gets its first contents back. */
    private static Restore refill(Field field, Object first) throws Exception {
        if (!(first instanceof Collection || first instanceof Map) || !portable(first)) return null;
        Object target = field.get(null);
        if (target instanceof Collection) {
            return () -> {
                ((Collection<Object>) target).clear();
                ((Collection<Object>) target).addAll((Collection<Object>) first);
            };
        }
        if (target instanceof Map) {
            return () -> {
                ((Map<Object, Object>) target).clear();
                ((Map<Object, Object>) target).putAll((Map<Object, Object>) first);
            };
        }
        return null;
    }

    /** A non-final field gets (a new copy of) its first value. */
    private static Restore reassign(Field field, Object first, ClassLoader loader) throws Exception {
        if (first == null || immutable(first)) {
            return () -> field.set(null, first);
        }
        if ((first instanceof Collection || first instanceof Map) && portable(first)
                && first.getClass().getClassLoader() == null) {
            Constructor<?> make = first.getClass().getDeclaredConstructor();
            return () -> {
                Object value = make.newInstance();
                if (value instanceof Collection) ((Collection<Object>) value).addAll((Collection<Object>) first);
                else ((Map<Object, Object>) value).putAll((Map<Object, Object>) first);
                field.set(null, value);
            };
        }
        if (first instanceof StringBuilder) {
            String text = first.toString();
            return () -> field.set(null, new StringBuilder(text));
        }
        if (first.getClass().isArray() && immutableArray(first)) {
            return () -> {
                int n = Array.getLength(first);
                Object value = Array.newInstance(first.getClass().getComponentType(), n);
                System.arraycopy(first, 0, value, 0, n);
                field.set(null, value);
            };
        }
        String typeName = first.getClass().getName();
        if (typeName.equals("org.json.JSONObject") || typeName.equals("org.json.JSONArray")) {
            Constructor<?> parse = first.getClass().getConstructor(String.class);
            String json = first.toString();
            return () -> field.set(null, parse.newInstance(json));
        }
        if (first.getClass().getClassLoader() instanceof FreshLoader) {
            Class<?> real = Class.forName(typeName, false, loader);
            if (real.isEnum()) {
                Object constant = Enum.valueOf((Class) real, ((Enum<?>) first).name());
                return () -> field.set(null, constant);
            }
            Constructor<?> make = real.getDeclaredConstructor();
            make.setAccessible(true);
            return () -> field.set(null, make.newInstance());
        }
        return null;
    }

    private static boolean immutable(Object value) {
        return value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character || (value instanceof Enum && value.getClass().getClassLoader() == null);
    }

    private static boolean immutableArray(Object array) {
        Class<?> component = array.getClass().getComponentType();
        if (component.isPrimitive()) return true;
        for (int i = 0; i < Array.getLength(array); i++) {
            Object item = Array.get(array, i);
            if (item != null && !immutable(item)) return false;
        }
        return true;
    }

    private static boolean portable(Object container) {
        Collection<?> items = container instanceof Map ? null : (Collection<?>) container;
        if (container instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) container).entrySet()) {
                if ((e.getKey() != null && !immutable(e.getKey())) || (e.getValue() != null && !immutable(e.getValue()))) return false;
            }
            return true;
        }
        for (Object item : items) {
            if (item != null && !immutable(item)) return false;
        }
        return true;
    }

    /**
     * Loads the app's classes a second time, apart from the test's, so their static initializers
     * run afresh; everything else comes from the test's class loader.
     */
    private static final class FreshLoader extends ClassLoader {
        private final Set<String> own;

        FreshLoader(ClassLoader parent, Set<String> own) {
            super(parent);
            this.own = own;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!own.contains(name)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> type = findLoadedClass(name);
                if (type == null) {
                    byte[] bytes;
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) throw new ClassNotFoundException(name);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        in.transferTo(out);
                        bytes = out.toByteArray();
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                    type = defineClass(name, bytes, 0, bytes.length);
                }
                return type;
            }
        }
    }
}
