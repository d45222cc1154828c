/*
 * Finds implementations of a service type from META-INF/services files: loadServices gathers
 * provider class names from every matching resource the class loader returns, through
 * readProviderNames, then creates each with its no-argument constructor. Each resource URL read is
 * also recorded in the shared loadedUrls set, which grows across calls.
 */
package util.services;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import text.StringBuilders;

public class ServiceLoaders {
    /**
     * Static and never cleared; holds the URL string of every service file any call has read.
     */
    public static final Set<String> loadedUrls;

    public static <T> Set<T> loadServices(Class<T> cls, ClassLoader classLoader) {
        // A null loader yields an empty immutable set instead of failing.
        if (classLoader == null) {
            return Collections.emptySet();
        }
        Set<T> services = new HashSet<>();
        String resourceName = StringBuilders.concat("META-INF/services/", cls.getName());
        // A set, so a class listed in several files, or twice in one, is created only once.
        Set<String> providerNames = new HashSet<>();
        Set<String> readUrls = new HashSet<>();
        // An IOException while listing or reading ends the scan, but names already collected are
        // still instantiated.
        try {
            Enumeration<URL> resources = classLoader.getResources(resourceName);
            while (resources.hasMoreElements()) {
                URL url = resources.nextElement();
                // Each service file is read only once per call
                if (!readUrls.contains(url.toString())) {
                    readProviderNames(url, providerNames);
                    readUrls.add(url.toString());
                    loadedUrls.add(url.toString());
                }
            }
        } catch (IOException unused) {
        }
        Iterator<String> it = providerNames.iterator();
        while (it.hasNext()) {
            String providerName = it.next();
            try {
                // A class that cannot be loaded or instantiated is skipped silently, so the result
                // may hold fewer services than names.
                services.add((T) classLoader.loadClass(providerName).newInstance());
            } catch (Exception unused2) {
            }
        }
        return services;
    }

    public static void readProviderNames(URL url, Set<String> names) throws IOException {
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            stream = url.openStream();
            // Lines are decoded as UTF-8, cut at '#' and trimmed, so "  com.x.Impl # note" yields
            // com.x.Impl and a blank line is skipped.
            reader = new BufferedReader(new InputStreamReader(stream, "utf-8"));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Everything after '#' is a comment
                int commentStart = line.indexOf('#');
                if (commentStart >= 0) {
                    line = line.substring(0, commentStart);
                }
                String name = line.trim();
                if (name.length() == 0) {
                    continue;
                }
                names.add(name);
            }
        } finally {
            Properties properties = PropertyHolder.properties;
            // Reader and stream are each closed with close errors ignored, while an IOException
            // from reading still reaches the caller.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    static {
        loadedUrls = new HashSet<>();
    }
}
