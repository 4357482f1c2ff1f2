// Stand-in for Quests' TaskProgress: one task's progress for one player, printed when set.
package com.leonardobishop.quests.common.player.questprogressfile;

import org.bukkit.Bukkit;

public class TaskProgress {
    final String label;
    Object progress = 0;

    TaskProgress(String label) {
        this.label = label;
    }

    public Object getProgress() {
        return progress;
    }

    public void setProgress(Object progress) {
        this.progress = progress;
        Bukkit.getServer().print("[Quests] " + label + " progress " + progress);
    }
}
