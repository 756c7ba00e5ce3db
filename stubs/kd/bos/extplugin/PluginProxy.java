/*
 * Stand-in for the host platform: calls the implementations of an extension point that
 * java.util.ServiceLoader finds.
 */
package kd.bos.extplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Function;

public class PluginProxy<T> {

    private final Class<T> cls;

    private PluginProxy(Class<T> cls) {
        this.cls = cls;
    }

    public static <T> PluginProxy<T> create(Class<T> cls, String name) {
        return new PluginProxy<>(cls);
    }

    public <R> List<R> callReplace(Function<T, R> fn) {
        List<R> results = new ArrayList<>();
        for (T plugin : ServiceLoader.load(cls)) {
            results.add(fn.apply(plugin));
        }
        return results;
    }
}
