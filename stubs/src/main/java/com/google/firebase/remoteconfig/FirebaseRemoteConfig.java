// Stand-in for the Firebase Remote Config SDK (com.google.firebase:firebase-config), which no Maven
// registry here serves: the defaults in memory, and a server side (what the console holds) read from
// the class-path resource remoteconfig/server.properties and changed with publish().
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseRemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private volatile Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> server = readServerValues();
    private volatile Map<String, String> fetched = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Set<ConfigUpdateListener> updateListeners = new CopyOnWriteArraySet<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Drops the instance, as a new process would: the next one reads the server file again. */
    public static synchronized void reset() {
        instance = null;
    }

    private static Map<String, String> readServerValues() {
        Properties properties = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream("remoteconfig/server.properties")) {
            properties.load(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Map<String, String> values = new HashMap<>();
        properties.stringPropertyNames().forEach(key -> values.put(key, properties.getProperty(key)));
        return values;
    }

    /** The active value, else the default. */
    private String value(String key) {
        String value = active.get(key);
        return value == null ? defaults.get(key) : value;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_BOOLEAN;
        }
        switch (value.toLowerCase()) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the given map; values are kept as their string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults = strings(defaults);
        return Tasks.forResult(null);
    }

    private static Map<String, String> strings(Map<String, ?> map) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return values;
    }

    /** Replaces the defaults with the entries of an XML resource: defaultsMap / entry / key, value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            values.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        this.defaults = values;
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones: true when that changed them. */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    /** Fetches the server-side values and activates them. */
    public synchronized Task<Boolean> fetchAndActivate() {
        fetched = new HashMap<>(server);
        return activate();
    }

    /** Real-time updates: publish() calls these listeners. */
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
    }

    /**
     * The console's part: sets server-side values (kept as their string form). They are fetched and
     * each real-time listener gets the keys that differ from the active values; activate() makes
     * them active.
     */
    public void publish(Map<String, ?> values) {
        Set<String> changed = new HashSet<>();
        synchronized (this) {
            server.putAll(strings(values));
            fetched = new HashMap<>(server);
            fetched.forEach((key, value) -> { if (!value.equals(active.get(key))) changed.add(key); });
        }
        if (!changed.isEmpty()) {
            updateListeners.forEach(listener -> listener.onUpdate(new ConfigUpdate(changed)));
        }
    }
}
