// Stand-in for Bukkit's YamlConfiguration: SnakeYAML reads the file; save writes the header, each key's comments and its value.
package org.bukkit.configuration.file;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class YamlConfiguration extends ConfigurationSection {
    final Map<String, Object> defaults = new LinkedHashMap<>();
    final Map<String, List<String>> comments = new HashMap<>();
    final YamlConfigurationOptions options = new YamlConfigurationOptions(this);

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // A file whose top level is not a map, such as a lone scalar, leaves the configuration
            // empty without logging, whereas Bukkit reports it as invalid.
            if (new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> map) fill(config, map);
        } catch (NoSuchFileException ignored) {
        } catch (Exception e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            ConfigurationSection child = new ConfigurationSection();
            if (value instanceof Map<?, ?> childMap) fill(child, childMap);
            section.set(String.valueOf(key), value instanceof Map ? child : value);
        });
    }

    /**
     * Defaults stay invisible to get until options().copyDefaults(true) copies them in; in Bukkit,
     * get already falls back to them.
     */
    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public void setComments(String path, List<String> lines) {
        comments.put(path, lines);
    }

    public void save(File file) throws IOException {
        StringBuilder out = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n")) out.append(line.startsWith("#") ? line : "# " + line).append('\n');
        }
        write(out, this, "", "");
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), out);
    }

    void write(StringBuilder out, ConfigurationSection section, String parent, String indent) {
        for (String key : section.getKeys(false)) {
            String path = parent + key;
            Object value = section.get(key);
            for (String line : comments.getOrDefault(path, List.of())) out.append(indent).append("# ").append(line).append('\n');
            out.append(indent).append(scalar(key)).append(':');
            if (value instanceof ConfigurationSection child) {
                out.append('\n');
                write(out, child, path + ".", indent + "  ");
            } else if (value instanceof List<?> list && !list.isEmpty()) {
                out.append('\n');
                for (Object item : list) out.append(indent).append("- ").append(scalar(item)).append('\n');
            } else {
                out.append(' ').append(scalar(value)).append('\n');
            }
        }
    }

    static String scalar(Object value) {
        DumperOptions options = new DumperOptions();
        options.setSplitLines(false);
        return new Yaml(options).dump(value).trim();
    }
}
