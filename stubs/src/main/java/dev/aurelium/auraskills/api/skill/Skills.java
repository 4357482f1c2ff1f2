// Stand-in for AuraSkills' Skills: FORAGING with the sources the plug-in loaded.
package dev.aurelium.auraskills.api.skill;

import dev.aurelium.auraskills.api.AuraSkillsApi;
import dev.aurelium.auraskills.api.source.XpSource;

import java.util.Collection;

public enum Skills implements Skill {
    FORAGING;

    public Collection<XpSource> getSources() {
        return AuraSkillsApi.get().foraging;
    }
}
