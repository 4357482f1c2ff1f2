// Stand-in for AuraSkills' SourceType: its id, e.g. block.
package dev.aurelium.auraskills.api.source;

import dev.aurelium.auraskills.api.registry.NamespacedId;

public class SourceType {
    final NamespacedId id;

    SourceType(NamespacedId id) {
        this.id = id;
    }

    public NamespacedId getId() {
        return id;
    }
}
