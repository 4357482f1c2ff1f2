// Stand-in for AuraSkills' XpSource: id, source type and xp of one source.
package dev.aurelium.auraskills.api.source;

import dev.aurelium.auraskills.api.registry.NamespacedId;

public class XpSource {
    final NamespacedId id;
    final SourceType type;
    final double xp;

    public XpSource(String id, String type, double xp) {
        this.id = new NamespacedId(id);
        this.type = new SourceType(new NamespacedId(type));
        this.xp = xp;
    }

    public NamespacedId getId() {
        return id;
    }

    public SourceType getType() {
        return type;
    }

    public double getXp() {
        return xp;
    }
}
