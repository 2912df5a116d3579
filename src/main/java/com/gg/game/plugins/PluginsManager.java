/*
 * Process-wide registry of activity plugins, one per exact class, visited in insertion order by
 * AppActivity's lifecycle calls.
 */
package com.gg.game.plugins;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginsManager {

    private static final PluginsManager instance = new PluginsManager();

    private final Map<Class<?>, AbstractActivityPlugin> plugins = new LinkedHashMap<>();

    public static PluginsManager getInstance() {
        return instance;
    }

    public void addPlugin(AbstractActivityPlugin plugin) {
        // A second plugin of the same class replaces the first but keeps its original position;
        // getPlugin needs the exact class.
        plugins.put(plugin.getClass(), plugin);
    }

    public <T extends AbstractActivityPlugin> T getPlugin(Class<T> pluginClass) {
        return pluginClass.cast(plugins.get(pluginClass));
    }

    public Collection<AbstractActivityPlugin> getPlugins() {
        return plugins.values();
    }
}
