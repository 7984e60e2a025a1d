package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.data.HeroData;
import com.dralevia.idlequest.logic.utils.FontLibrary;

/**
 * One owned hero in the heroes list: portrait, name, level, and deploy or undeploy (whichever
 * applies). Deploy is disabled with a full party; the pane sets undeploy's state and adds the click
 * actions.
 */
public class HeroRowGeneralWidget extends Table {
    public static final int MAX_PARTY_SIZE = 8;

    private final CharacterActor characterActor;
    private final Label nameLabel;
    private final Label levelLabel;
    private final MiniTextButton deployButton;
    private final MiniTextButton unDeployButton;
    private HeroData heroData;
    private int shownLevel;

    public HeroRowGeneralWidget () {
        setBackground(API.Instance().Resources.obtainDrawable("ui/hero-background"));
        // The whole row takes taps (a Table alone passes them to its children): it opens the hero.
        setTouchable(Touchable.enabled);

        characterActor = new CharacterActor();
        nameLabel = new Label("", FontLibrary.SMALL.get());
        levelLabel = new Label("", FontLibrary.MINI.get());
        deployButton = new MiniTextButton("deploy", "green");
        unDeployButton = new MiniTextButton("undeploy", "red");

        Table info = new Table();
        info.add(nameLabel).left();
        info.row();
        info.add(levelLabel).left().padTop(5);

        Stack buttons = new Stack();
        buttons.add(deployButton);
        buttons.add(unDeployButton);

        add(characterActor).size(100).pad(10);
        add(info).expandX().left().padLeft(10);
        add(buttons).width(180).height(70).padRight(20);
        nameLabel.setAlignment(Align.left);
    }

    public void setHero (HeroData heroData) {
        this.heroData = heroData;
        characterActor.setFrom(heroData);
        nameLabel.setText(heroData.getRarity().getColoredString(heroData.getName()));
        reload();
    }

    /**
     * Reads the party and the hero's level again and sets the buttons to match.
     */
    public void reload () {
        String id = heroData.getId();
        Array<String> party = API.Instance().SaveData.get().party;
        boolean deployed = party.contains(id, false);

        deployButton.setVisible(!deployed);
        unDeployButton.setVisible(deployed);
        deployButton.setDisabled(party.size >= MAX_PARTY_SIZE);

        shownLevel = API.Instance().SaveData.getHeroLevel(id);
        levelLabel.setText("Level " + shownLevel);
    }

    @Override
    public void act (float delta) {
        super.act(delta);
        // Upgrades happen in another pane, so the level is checked here rather than on an event.
        if (heroData == null) return;
        if (API.Instance().SaveData.getHeroLevel(heroData.getId()) != shownLevel) {
            reload();
        }
    }

    public Button getDeployButton () {
        return deployButton;
    }

    public Button getUnDeployButton () {
        return unDeployButton;
    }
}
