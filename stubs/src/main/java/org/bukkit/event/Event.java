// Stand-in for Bukkit's Event; the cancelled flag of Cancellable events is kept here for all of them.
package org.bukkit.event;

public abstract class Event {
    boolean cancelled;

    /**
     * Null here, unlike Bukkit events, which return their HandlerList.
     */
    public HandlerList getHandlers() {
        return null;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
