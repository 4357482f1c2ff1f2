// Stand-in for LogBlock's DbStorage: the same lookup as LogBlock.getLastLogAtLocationAsync.
package com.caltevia.datastorage;

import com.caltevia.LogBlock;
import com.caltevia.LogEntry;

import java.util.concurrent.CompletableFuture;

public class DbStorage {
    public static CompletableFuture<LogEntry> getLastActionAtLocationAsync(String world, int x, int y, int z) {
        return LogBlock.getLogBlockApi().getLastLogAtLocationAsync(world, x, y, z);
    }
}
