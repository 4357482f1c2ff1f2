/*
 * Fetches a plain integer from a URL and compares it with the running version. checkVersion must
 * run before isNeedupdate or getMessage, which only read the stored result.
 */
package com.galravia.version;

import com.galravia.utils.chat.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

import org.bukkit.Bukkit;

public class VersionChecker {
    int version;
    int newest;
    String url;

    public VersionChecker(int version, String url) {
        this.version = version;
        this.url = url;
    }

    public void checkVersion() {
        // Reset first, so a failed fetch leaves 0 and isNeedupdate reports false.
        newest = 0;
        // A versionchecker.url system property, when set, replaces the configured URL.
        String address = System.getProperty("versionchecker.url", url);
        try {
            HttpURLConnection connection = (HttpURLConnection) URI.create(address).toURL().openConnection();
            // Five-second limits keep an unreachable server from stalling the check.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                newest = Integer.parseInt(new String(in.readAllBytes()).trim());
            }
        } catch (Exception e) {
            Bukkit.getLogger().warning("Cannot check the version at " + address + ": " + e);
        }
    }

    public boolean isNeedupdate() {
        return newest > version;
    }

    public String getMessage() {
        // The link shows the configured url even when the property redirected the fetch.
        return Message.tellrawUrl("§eVersion " + newest + " is out: ", "§a" + url, url);
    }
}
