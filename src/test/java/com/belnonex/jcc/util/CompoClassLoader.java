package com.belnonex.jcc.util;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Loads the library's classes afresh, with a JCCCompo.properties of the test's own on the
 * classpath, so that the default test classpath keeps none.
 */
final class CompoClassLoader {

    private CompoClassLoader() {
    }

    static ClassLoader with(Path dir, String properties) throws Exception {
        Files.write(dir.resolve("JCCCompo.properties"), properties.getBytes(StandardCharsets.UTF_8));
        URL classes = JCCCalendarCommon.class.getProtectionDomain().getCodeSource().getLocation();
        return new URLClassLoader(new URL[] {classes, dir.toUri().toURL()}, ClassLoader.getPlatformClassLoader());
    }

    static Object call(Object target, String method, Class<?>[] types, Object... args) throws Exception {
        return target.getClass().getMethod(method, types).invoke(target, args);
    }
}
