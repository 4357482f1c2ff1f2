// Stand-in for Bukkit's SkullMeta: the head's profile, which carries its texture.
package org.bukkit.inventory.meta;

import com.destroystokyo.paper.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {
    PlayerProfile profile;

    public void setPlayerProfile(PlayerProfile profile) {
        this.profile = profile;
    }
}
