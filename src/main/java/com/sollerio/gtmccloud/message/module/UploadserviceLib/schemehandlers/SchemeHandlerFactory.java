package com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

public class SchemeHandlerFactory {

    private LinkedHashMap<String, Class<? extends SchemeHandler>> handlers;

    /**
     * The holder class loads on the first getInstance call, so the instance is built lazily and
     * once, by class initialization.
     */
    private static class LazyHolder {
        private static final SchemeHandlerFactory INSTANCE = new SchemeHandlerFactory();
    }

    public static SchemeHandlerFactory getInstance() {
        return LazyHolder.INSTANCE;
    }

    private SchemeHandlerFactory() {
        handlers = new LinkedHashMap<>();
        handlers.put("/", FileSchemeHandler.class);
        handlers.put("content://", ContentSchemeHandler.class);
    }

    public SchemeHandler get(String fileUrl) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        for (Map.Entry<String, Class<? extends SchemeHandler>> entry : handlers.entrySet()) {
            if (fileUrl.startsWith(entry.getKey())) {
                SchemeHandler sh = entry.getValue().newInstance();
                sh.init(fileUrl);
                return sh;
            }
        }

        throw new UnsupportedOperationException("No handlers for " + fileUrl);
    }


    public boolean isSupported(String fileUrl) {

        for (String prefix : handlers.keySet()) {
            if (fileUrl.startsWith(prefix)) return true;
        }
        return false;
    }
}
