// Stand-in for Bukkit's PluginCommand: a command name and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
