// Stand-in for Paper's PlayerProfile: a profile id and its properties (a head's "textures" value).
package com.destroystokyo.paper.profile;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PlayerProfile {
    final UUID id;
    final Set<ProfileProperty> properties = new HashSet<>();

    public PlayerProfile(UUID id) {
        this.id = id;
    }

    public void setProperty(ProfileProperty property) {
        // A second property with the same name is kept beside the first. Paper's setProperty
        // replaces it.
        properties.add(property);
    }
}
