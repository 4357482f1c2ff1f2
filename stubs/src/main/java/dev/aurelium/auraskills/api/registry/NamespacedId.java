// Stand-in for AuraSkills' NamespacedId: a key such as oak_log.
package dev.aurelium.auraskills.api.registry;

public class NamespacedId {
    final String key;

    public NamespacedId(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
