// Stand-in for AuraSkills' Skill.
package dev.aurelium.auraskills.api.skill;

public interface Skill {
}
