/*
 * Reacts to TreeChopEvent by turning one felled tree into rewards and statistics. It gives mcMMO
 * woodcutting experience and AuraSkills foraging experience (the latter found by reflection), adds
 * the chopped count to the player's stored total and advances block-break tasks of the Quests
 * plugin. Each integration runs through the func method of its holder on the plugin instance, and
 * every reward scales with getChoppedBlocks.
 */
package com.caltevia.listener;

import com.gmail.nossr50.api.ExperienceAPI;
import com.leonardobishop.quests.bukkit.BukkitQuestsPlugin;
import com.leonardobishop.quests.common.player.QPlayer;
import com.leonardobishop.quests.common.player.questprogressfile.QuestProgressFile;
import com.leonardobishop.quests.common.player.questprogressfile.TaskProgress;
import com.leonardobishop.quests.common.quest.Quest;
import com.leonardobishop.quests.common.quest.Task;
import com.caltevia.PlayerConfig;
import com.caltevia.TreeCapitator;
import com.caltevia.lang.Config;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChopedListener implements Listener {
    Config config;

    public ChopedListener() {
        config = TreeCapitator.getInstance().getConfigStorage();
    }

    @EventHandler
    public void choped(TreeChopEvent e) {

        TreeCapitator.getInstance().getMcmmo().func(()->{
            // Experience is the configured per-block amount times the chopped count, so 1 per
            // block and 37 logs give 37.
            ExperienceAPI.addXP(e.getPlayer(),"WOODCUTTING",config.getInt("mcmmo.woodcuttingxp")*e.getChoppedBlocks(),"UNKNOWN");
        });
        TreeCapitator.getInstance().getAuraskills().func(() -> {
            try {
                // AuraSkills is reached only through class names and reflective calls; any lookup
                // or invocation failure is caught below and printed, and the rest of the handler
                // still runs.
                Class<?> apiClass = Class.forName("dev.aurelium.auraskills.api.AuraSkillsApi");
                Object auraSkills = apiClass.getMethod("get").invoke(null);

                Class<?> userClass = Class.forName("dev.aurelium.auraskills.api.user.SkillsUser");
                Object skillsUser = apiClass.getMethod("getUser", UUID.class).invoke(auraSkills, e.getPlayer().getUniqueId());

                Class<?> skillsClass = Class.forName("dev.aurelium.auraskills.api.skill.Skills");
                Object foraging = skillsClass.getField("FORAGING").get(null);

                Class<?> skillInterface = Class.forName("dev.aurelium.auraskills.api.skill.Skill");

                Method getSourcesMethod = foraging.getClass().getMethod("getSources");
                Collection<?> sources = (Collection<?>) getSourcesMethod.invoke(foraging);

                // The loop looks for a foraging source of type block whose id key matches the
                // material without regard to case, so OAK_LOG matches oak_log.
                for (Object source : sources) {
                    Method getTypeMethod = source.getClass().getMethod("getType");
                    Object type = getTypeMethod.invoke(source);

                    Method getTypeIdMethod = type.getClass().getMethod("getId");
                    Object typeId = getTypeIdMethod.invoke(type);

                    Method getTypeKeyMethod = typeId.getClass().getMethod("getKey");
                    String typeKey = (String) getTypeKeyMethod.invoke(typeId);

                    if (typeKey.equalsIgnoreCase("block")) {
                        Method getIdMethod = source.getClass().getMethod("getId");
                        Object id = getIdMethod.invoke(source);

                        Method getKeyMethod = id.getClass().getMethod("getKey");
                        String key = (String) getKeyMethod.invoke(id);

                        if (key.equalsIgnoreCase(e.getBlockMaterial().name().toLowerCase())) {
                            Method getXpMethod = source.getClass().getMethod("getXp");
                            double xp = (double) getXpMethod.invoke(source);

                            // The source's xp is per block and is multiplied by the chopped count;
                            // the break after it stops at the first matching source, so experience
                            // is granted once.
                            Method addXpMethod = userClass.getMethod("addSkillXp", skillInterface, double.class);
                            addXpMethod.invoke(skillsUser, foraging, xp * e.getChoppedBlocks());

                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        PlayerConfig playerConfig = TreeCapitator.getInstance().getPlayerConfig(e.getPlayer());
        // The stored running total grows by the whole tree, so felling 12 logs adds 12 at once;
        // this is the value the menu and the chopedtrees placeholder show.
        playerConfig.setBlockcutes(playerConfig.getBlockcutes() + e.getChoppedBlocks());

        TreeCapitator.getInstance().getQuests().func(() -> {
            BukkitQuestsPlugin questsPlugin = (BukkitQuestsPlugin) TreeCapitator.getInstance().getQuests().getPlugin();
            QPlayer qPlayer = questsPlugin.getPlayerManager().getPlayer(e.getPlayer().getUniqueId());
            // Players the Quests plugin has no record for are skipped.
            if (qPlayer == null) return;
            QuestProgressFile questProgressFile = qPlayer.getQuestProgressFile();
            for (Quest quest : qPlayer.getEffectiveStartedQuests()) {
                for (Task task : quest.getTasks()) {
                    if (!task.getType().equalsIgnoreCase("blockbreak")) continue;
                    // Tasks limited to certain blocks only count matching logs
                    if (task.getConfigValue("blocks") != null) {
                        // The blocks list holds material names and is matched exactly against the
                        // enum name, such as OAK_LOG.
                        List<String> materials = (List<String>) task.getConfigValue("blocks");
                        if (materials == null || !materials.contains(e.getBlockMaterial().name())) continue;
                    }
                    TaskProgress taskProgress = questProgressFile.getQuestProgress(quest).getTaskProgress(task.getId());
                    // Progress is added only to tasks that already have a progress value, which is
                    // cast to Integer, so a task at 5 with 12 logs reaches 17.
                    if (taskProgress != null && taskProgress.getProgress() != null) {
                        taskProgress.setProgress((Integer) taskProgress.getProgress() + e.getChoppedBlocks());
                    }
                }
            }
        });
    }
}
