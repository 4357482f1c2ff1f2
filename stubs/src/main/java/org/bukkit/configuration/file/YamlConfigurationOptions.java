// Stand-in for Bukkit's YamlConfigurationOptions: the file header and copying of defaults.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    final YamlConfiguration config;
    String header;

    YamlConfigurationOptions(YamlConfiguration config) {
        this.config = config;
    }

    public YamlConfigurationOptions header(String header) {
        this.header = header;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copy) {
        // Copies once, at call time; Bukkit keeps a flag that later defaults also obey.
        if (copy) config.defaults.forEach((path, value) -> {
            if (!config.isSet(path)) config.set(path, value);
        });
        return this;
    }
}
