package com.gallafen.base.libbase;

import dalvik.system.DexFile;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side shadow of DexFile, for ARouter's route discovery. Robolectric has no dex files:
 * DexFile's native getClassNameList returns null, so ARouter's ClassUtils finds no route classes. This shadow answers with the ARouter-generated classes that
 * are on the test class path (target/classes holds the app's and arouter-api's own).
 */
@Implements(DexFile.class)
public class ShadowDexFileForARouter {
    static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static String[] getClassNameList(Object cookie) throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> dirs = ShadowDexFileForARouter.class.getClassLoader().getResources(ROUTES);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            if (!"file".equals(url.getProtocol())) continue;   // AAR classes are unpacked into target/classes
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) continue;
            for (File f : files) {
                String n = f.getName();
                if (n.endsWith(".class")) names.add(ROUTES.replace('/', '.') + "." + n.substring(0, n.length() - 6));
            }
        }
        return names.toArray(new String[0]);
    }
}
