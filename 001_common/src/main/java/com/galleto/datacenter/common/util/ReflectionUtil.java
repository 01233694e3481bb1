/*
 * Scans a package for top-level classes in folders or jars on the context class loader, gathers
 * fields up a superclass chain, and tests interface implementation or field annotations;
 * getClasses feeds each class name to addClass, through the recursive findInDirectory for folders.
 */
package com.galleto.datacenter.common.util;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 反射工具类
 */
public class ReflectionUtil {

    private ReflectionUtil() {
    }

    /**
     * 包(含子包)下的所有类, 来自目录或jar
     */
    public static Set<Class<?>> getClasses(String packageName) {
        // Insertion-ordered set, so a class found under two classpath roots is kept once.
        Set<Class<?>> classes = new LinkedHashSet<>();
        String path = packageName.replace('.', '/');
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            Enumeration<URL> resources = loader.getResources(path);
            while (resources.hasMoreElements()) {
                URL url = resources.nextElement();
                // Jar entries are matched by prefix, so subpackages come in too; names containing
                // $ (nested and anonymous classes) are left out.
                if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            String name = entries.nextElement().getName();
                            if (name.startsWith(path + "/") && name.endsWith(".class") && !name.contains("$")) {
                                // Strips the six characters of ".class": "com/a/B.class" becomes
                                // "com.a.B".
                                addClass(classes, name.substring(0, name.length() - 6).replace('/', '.'), loader);
                            }
                        }
                    }
                } else {
                    // Decodes percent-escapes in the URL path, for example %20 back to a space,
                    // before treating it as a folder.
                    File dir = new File(URLDecoder.decode(url.getFile(), StandardCharsets.UTF_8.name()));
                    findInDirectory(classes, packageName, dir, loader);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("扫描包失败:" + packageName, e);
        }
        return classes;
    }

    private static void findInDirectory(Set<Class<?>> classes, String packageName, File dir, ClassLoader loader) {
        File[] files = dir.listFiles();
        // The array is null when dir is not a readable directory; nothing is added then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Each subfolder extends the package name by one segment as the recursion
                // descends.
                findInDirectory(classes, packageName + "." + file.getName(), file, loader);
            } else if (file.getName().endsWith(".class") && !file.getName().contains("$")) {
                addClass(classes, packageName + "." + file.getName().substring(0, file.getName().length() - 6), loader);
            }
        }
    }

    private static void addClass(Set<Class<?>> classes, String className, ClassLoader loader) {
        try {
            // initialize is false, so static initializers of scanned classes do not run here.
            classes.add(Class.forName(className, false, loader));
        } catch (ClassNotFoundException | LinkageError e) {
            // 无法加载的类跳过
        }
    }

    /**
     * 类自身及其父类声明的字段, 子类在前; includeStatic为false时不含静态字段
     */
    public static Field[] getDeclaredAndInheritedFields(Class<?> clazz, boolean includeStatic) {
        List<Field> fields = new ArrayList<>();
        // Stops at Object, or at null for interfaces and primitives; a superclass field hidden by
        // a same-named subclass field is still listed.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (includeStatic || !Modifier.isStatic(f.getModifiers())) {
                    fields.add(f);
                }
            }
        }
        return fields.toArray(new Field[0]);
    }

    /**
     * clazz是否为实现了接口的具体类(接口自身不算)
     */
    public static boolean implementsInterface(Class<?> clazz, Class<?> interfaceClass) {
        // Abstract classes and interfaces give false; interfaceClass may be any supertype, and a
        // concrete class passed as both arguments gives true.
        return !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())
                && interfaceClass.isAssignableFrom(clazz);
    }

    /**
     * 字段是否标注了注解
     */
    public static boolean signAnnotation(Field field, Class<? extends Annotation> annotation) {
        // Field annotations are not inherited, so only annotations on this field with runtime
        // retention count.
        return field.isAnnotationPresent(annotation);
    }
}
