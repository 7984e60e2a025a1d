/*
 * Checks combat through short runs of the real game: quest progress and checkpoints, each class's
 * attack distance, walking past a neutral NPC, two melee heroes sharing a target, formation
 * refill, priest healing, NPC aggro modes and ranged NPC attacks. The party comes from a save
 * string built by party, NPCs are placed with spawnAway around (0, -30) away from the areas, and
 * runUntil renders frames of 1/30 second inside Play.read until a condition holds. Tests keep hero
 * and NPC references across calls, so later checks read the same objects.
 */
package com.dralevia.idlequest.logic;

import static com.dralevia.idlequest.run.Play.read;
import static org.junit.Assert.assertTrue;

import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.NPCSpawnRequestCommand;
import com.dralevia.idlequest.logic.behaviours.AttackTask;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.character.NPCCharacter;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.run.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class CombatTest extends SavedGame {

    /** Save fields for a party of these level 5 heroes, for start(). */
    static String party(String... ids) {
        StringBuilder heroes = new StringBuilder();
        // Each hero becomes level 5 with 1 card; for warrior and mage the result is
        // "party:[warrior,mage],heroes:{warrior:{level:5,cards:1},mage:{level:5,cards:1},},".
        for (String id : ids) heroes.append(id).append(":{level:5,cards:1},");
        return "party:[" + String.join(",", ids) + "],heroes:{" + heroes + "},";
    }

    /** Plays frames until done holds (checked every frame) or the seconds run out. */
    static boolean runUntil(float seconds, BooleanSupplier done) {
        return read(() -> {
            // Thirty frames per simulated second: 20 seconds allow 600 frames, with the condition
            // checked before each frame and once more after the last.
            for (int i = 0; i < seconds * 30; i++) {
                if (done.getAsBoolean()) return true;
                API.Instance().GameScreen.render(1 / 30f);
            }
            return done.getAsBoolean();
        });
    }

    /** Moves the party far from the areas and spawns an NPC the way the area spawners do. */
    static NPCCharacter spawnAway(String npcId, float dx, float dy) {
        return read(() -> {
            // Every hero is moved to (0, -30) first, so the NPC offsets dx and dy are measured
            // from there.
            for (HeroCharacter hero : API.Instance().World.getParty().getHeroes()) hero.setPosition(0, -30);
            NPCSpawnRequestCommand command = API.Instance().Events.obtainFreeEvent(NPCSpawnRequestCommand.class);
            command.force = true;
            command.set(npcId, dx, -30 + dy, 9, 1, 9);
            API.Instance().Events.fireEvent(command);
            // peek returns the last character in the list, taken to be the NPC the command just
            // added.
            return (NPCCharacter) API.Instance().World.getCharacters().peek();
        });
    }

    static HeroCharacter hero(String id) {
        return read(() -> API.Instance().World.getParty().findHero(id));
    }

    @Test
    public void partyFarmsTheQuestAndMovesOnToTheNextCheckpoint() {
        start(party("warrior", "archer", "barbarian", "mage", "priest"));
        assertTrue(Play.describe().contains("Kill 0/3 sheep at the Meadow"));

        // The quest tracks kills per NPC id; one sheep must fall within 20 seconds.
        assertTrue(runUntil(20, () -> API.Instance().World.getParty().getQuest().getCurrentQuest().npcList.get("sheep").killed == 1));
        assertTrue(Play.describe().contains("Kill 1/3 sheep at the Meadow"));

        // Checkpoint 1 is reached within 40 more seconds, and a tenth of a second later the
        // description names the next area.
        assertTrue(runUntil(40, () -> API.Instance().SaveData.getCurrentCheckpoint() == 1));
        Play.advance(0.1f);
        assertTrue(Play.describe().contains("at the Old Woods"));
    }

    /** Where each class stands when its one-hit kill lands on a sheep that stood 7 away. */
    @Test
    public void eachClassHitsFromItsOwnDistance() {
        start(party("warrior", "archer", "barbarian", "mage", "priest"));
        read(() -> {
            // Only the warrior stays; assertHitDistance swaps each tested class in.
            for (String id : new String[] {"archer", "barbarian", "mage", "priest"}) API.Instance().World.getParty().removeHeroFromParty(id);
            return null;
        });
        // Each pair is the open range of the hero's distance from the sheep at the moment it dies.
        assertHitDistance("warrior", 0, 1.3f);
        assertHitDistance("archer", 1.5f, 5);
        assertHitDistance("mage", 2, 6);

        // the barbarian's jump lands on everything within 2: both sheep go down together
        swapInto("barbarian");
        NPCCharacter first = spawnAway("sheep", 0, 7), second = spawnAway("sheep", 0.6f, 7);
        assertTrue(runUntil(15, first::isDead));
        assertTrue(second.isDead());
    }

    /** A neutral NPC that stands between a hero and its prey is walked past, not a wall. */
    @Test
    public void aHeroWalksPastAnIdleNpcInItsWay() {
        start(party("warrior"));
        NPCCharacter sheep = spawnAway("sheep", 0, 4);
        spawnAway("wolf", 0, 2);
        assertTrue(runUntil(10, sheep::isDead));
    }

    /** Two melee heroes side by side, each in the other's push, both walk up to their prey and fight it. */
    @Test
    public void meleeHeroesSideBySideBothReachTheirTarget() {
        // Level 1 heroes, unlike those party() builds.
        start("party:[warrior,barbarian],heroes:{warrior:{level:1,cards:1},barbarian:{level:1,cards:1}},");
        NPCCharacter wolf = spawnAway("wolf", 0.26f, 5);
        HeroCharacter warrior = hero("warrior"), barbarian = hero("barbarian");
        read(() -> {
            // The heroes stand 0.52 apart with the wolf at 0.26 between them, equally close to
            // both.
            barbarian.setPosition(0.52f, -30);
            warrior.attack(wolf);
            barbarian.attack(wolf);
            return null;
        });
        // Both must be in reach, 1.3 for the warrior and 2 for the barbarian, while the wolf still
        // lives, so neither was held off by the other.
        assertTrue(runUntil(5, () -> !wolf.isDead() && warrior.getPosVector().dst(wolf.getPosVector()) < 1.3f
                && barbarian.getPosVector().dst(wolf.getPosVector()) < 2));
        assertTrue(runUntil(5, wolf::isDead));
    }

    private void swapInto(String heroId) {
        read(() -> {
            Party party = API.Instance().World.getParty();
            // Removing the first hero until one is left keeps the last in the list, which the test
            // needs to be the one just added.
            party.addHeroToParty(heroId);
            while (party.getHeroes().size > 1) party.removeHeroFromParty(party.getHeroes().first().getId());
            return null;
        });
    }

    private void assertHitDistance(String heroId, float min, float max) {
        swapInto(heroId);
        NPCCharacter sheep = spawnAway("sheep", 0, 7);
        HeroCharacter hero = hero(heroId);
        // Once the sheep dies, the distance is measured from where both stand.
        assertTrue(heroId, runUntil(15, sheep::isDead));
        float distance = read(() -> hero.getPosVector().dst(sheep.getPosVector()));
        assertTrue(heroId + " at " + distance, distance > min && distance < max);
    }

    /** Goblin Camp (area 3): orcs stand in a formation of 6 beside goblin archers kept at up to 4. */
    @Test
    public void aWipedFormationRefillsItselfAlone() {
        start(party("warrior"));
        read(() -> {
            // Every orc in area 3 is killed at once, emptying the formation.
            for (int i = 0; i < API.Instance().World.getCharacters().size; i++) {
                Character npc = API.Instance().World.getCharacters().get(i);
                if (npc.getId().equals("orc") && ((NPCCharacter) npc).getAreaIndex() == 3) npc.damage(9999, null);
            }
            return null;
        });
        // Within 12 seconds area 3 has six orcs again without help from the test, and at most four
        // goblin archers.
        assertTrue(runUntil(12, () -> API.Instance().World.getNpcCount("orc", 3) == 6));
        assertTrue(read(() -> API.Instance().World.getNpcCount("goblin-archer", 3)) <= 4);
    }

    @Test
    public void priestHealsTheHurtWhileThePartyFights() {
        start(party("warrior", "priest"));
        HeroCharacter warrior = hero("warrior");
        // The expected hp is the level 5 maximum minus these 60 plus the 54 healed; the sheep
        // spawned next starts the fight.
        read(() -> { warrior.damage(60, null); return null; });
        spawnAway("sheep", 0, 2);
        // 9 power times 6
        assertTrue(runUntil(3, () -> warrior.getHp() == warrior.getMaxHP(5) - 60 + 54));
    }

    @Test
    public void npcsFightBackByTheirAggroMode() {
        start(party("warrior"));
        HeroCharacter warrior = hero("warrior");
        // Sheep 3 to the right, wolf 3 to the left, both hit once by the warrior below.
        NPCCharacter sheep = spawnAway("sheep", 3, 0), wolf = spawnAway("wolf", -3, 0);
        read(() -> {
            sheep.damage(1, warrior);
            wolf.damage(1, warrior);
            return null;
        });
        // The hit sheep takes no task at all, while the wolf starts an attack on the warrior.
        assertTrue(sheep.getTasks().isEmpty());
        assertTrue(isAttacking(wolf, warrior));
        // the hero turns on its attacker, though the quest asks for sheep only
        assertTrue(runUntil(5, wolf::isDead));
        // The warrior took damage from the wolf before killing it.
        assertTrue(warrior.getHp() < warrior.getMaxHP(5));

        // an aggressive one attacks unprovoked, and is fought back as well
        NPCCharacter orc = spawnAway("orc", 1, 0);
        // The hp before the orc arrives; the warrior must lose some within 3 seconds without
        // striking first.
        float hp = warrior.getHp();
        assertTrue(runUntil(3, () -> warrior.getHp() < hp));
        assertTrue(runUntil(5, orc::isDead));
    }

    @Test
    public void rangedNpcShootsFromAfar() {
        start(party("archer"));
        HeroCharacter archer = hero("archer");
        NPCCharacter goblin = spawnAway("goblin-archer", 0, 3.5f);
        // Provokes the goblin archer standing 3.5 away.
        read(() -> { goblin.damage(1, archer); return null; });
        float hp = archer.getHp();
        assertTrue(runUntil(2, () -> archer.getHp() < hp));
        // The archer lost hp while the goblin stayed more than 1 away, so the hit came from range.
        assertTrue(read(() -> goblin.getPosVector().dst(archer.getPosVector())) > 1);
    }

    private static boolean isAttacking(Character npc, Character hero) {
        return read(() -> {
            for (Object task : npc.getTasks()) {
                // Only an unfinished AttackTask aimed at this exact hero counts.
                if (task instanceof AttackTask && !((AttackTask) task).isComplete() && ((AttackTask) task).getTarget() == hero) return true;
            }
            return false;
        });
    }
}
