/*
 * Keeps a YAML file in step with defaults: a subclass registers keys, values and comments in
 * needle, and checkStorage loads the file, sets each default whose key is missing and saves, so
 * values edited by hand survive. The getters read the loaded config, so reload or checkStorage
 * must run before them, and setParam writes one key and saves at once.
 */
package com.galravia.utils.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class FileChecker {
    File file;
    String header;
    /**
     * Iterated in registration order when missing keys are filled in.
     */
    Map<String, Object> defaults = new LinkedHashMap<>();
    Map<String, List<String>> comments = new LinkedHashMap<>();
    protected YamlConfiguration config;

    public FileChecker(String path, String header) {
        this.file = new File(path);
        this.header = header;
    }

    public abstract void needle();

    public void addParam(String key, Object value, String... comments) {
        defaults.put(key, value);
        // A later addParam for the same key replaces both the value and the comments.
        this.comments.put(key, List.of(comments));
    }

    public void checkStorage() {
        // needle runs on every call, so repeated checks register the same keys again, and the maps
        // overwrite rather than duplicate them.
        needle();
        reload();
        defaults.forEach((key, value) -> {
            // isSet looks only at the loaded file, so any value present there, including one
            // edited by hand, is left alone.
            if (!config.isSet(key)) {
                config.set(key, value);
            }
        });
        save();
    }

    public void reload() {
        config = YamlConfiguration.loadConfiguration(file);
        // Comments and header are applied again after each load, because loading builds a fresh
        // configuration.
        comments.forEach(config::setComments);
        config.options().header(header);
    }

    void save() {
        // Parent folders are created so the first save into a new subfolder works; a failed save
        // is only logged.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try {
            config.save(file);
        } catch (IOException e) {
            Bukkit.getLogger().warning("Cannot save " + file + ": " + e);
        }
    }

    public String getString(String key) {
        return config.getString(key);
    }

    public int getInt(String key) {
        return config.getInt(key);
    }

    public boolean getBool(String key) {
        return config.getBoolean(key);
    }

    public List<?> getParamList(String key) {
        List<?> list = config.getList(key);
        // Returns a new mutable copy, or an empty list when the key holds no list.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void setParam(String key, Object value) {
        config.set(key, value);
        save();
    }
}
