// Stand-in for AuraSkills' API entry: the loaded foraging sources and a SkillsUser per player.
package dev.aurelium.auraskills.api;

import dev.aurelium.auraskills.api.source.XpSource;
import dev.aurelium.auraskills.api.user.SkillsUser;
import org.bukkit.Bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuraSkillsApi {
    static AuraSkillsApi api;
    public final Collection<XpSource> foraging;
    final Map<UUID, SkillsUser> users = new HashMap<>();

    public AuraSkillsApi(Collection<XpSource> foraging) {
        this.foraging = foraging;
        api = this;
    }

    public static AuraSkillsApi get() {
        return api;
    }

    public SkillsUser getUser(UUID uuid) {
        // An offline uuid throws here. AuraSkills returns an unloaded user.
        return users.computeIfAbsent(uuid, id -> new SkillsUser(Bukkit.getPlayer(id).getName()));
    }
}
