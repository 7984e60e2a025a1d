/*
 * Builds a settings dialog with a short note, a community invite button, a button into the
 * platform support flow, mute toggles for music and sound effects, and the build version. On the
 * mute toggles, checked means muted: each tap reads the saved mute flag, flips it, mirrors it on
 * the button, stores it in SaveData and applies it to the audio system, which keeps button, save
 * data and audio in step. preOpen resyncs the buttons from SaveData on every open, and both link
 * buttons close the dialog after starting their action.
 */
package com.dralevia.idlequest.logic.ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.dralevia.idlequest.BUILD_CONFIG_DATA;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.audio.WwiseCatalogue;
import com.dralevia.idlequest.logic.ui.widgets.TextButton;
import com.dralevia.idlequest.logic.utils.ColorLibrary;
import com.dralevia.idlequest.logic.utils.FontLibrary;

public class SettingsDialog extends NormalDialog {
    private TextButton musicOnBtn;
    private TextButton sfxOnBtn;

    /**
     * Checked means muted, matching what the click handlers set.
     */
    private void updateButtonStates() {

        sfxOnBtn.setChecked(API.Instance().SaveData.isSfxMuted());

        musicOnBtn.setChecked(API.Instance().SaveData.isMusicMuted());
    }

    @Override
    protected void build() {
        // super.build() has already run buildButtons, so the Okay button is in the bottom row
        // before this content is added.
        super.build();

        title.setText("Settings");

        Table table = new Table();

        Label desc = new Label("Hi! this game is a prototype, and is being improved every day! This is why some things might look incomplete. Please forgive us -_- \nWe are happy to hear from you!", FontLibrary.MINI.get());
        desc.setWrap(true);
        desc.setColor(ColorLibrary.WHITE.getColor());
        table.add(desc).growX().row();

        TextButton discBtn = new TextButton("Join Discord!", "blue");
        discBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // libGDX opens the invite address with the system's default handler, then the
                // dialog closes.
                Gdx.net.openURI("https://community.example/invite");
                close();
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
            }
        });
        table.add(discBtn).expand().center().pad(20f).row();

        TextButton supportBtn = new TextButton("Get Support", "green");
        supportBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Hands off to the platform's support flow, then closes the dialog.
                API.Instance().PlatformUtils.Support().startSupport();
                close();
                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);

            }
        });
        table.add(supportBtn).expand().center().pad(20f).row();

        musicOnBtn = new TextButton("Music ON", "green");
        musicOnBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // value is the current muted flag: with music playing it is false, so the button,
                // the save data and the audio all switch to muted (true).
                boolean value = API.Instance().SaveData.isMusicMuted();
                musicOnBtn.setChecked(!value);

                API.Instance().SaveData.setMusicMute(!value);

                API.Instance().Audio.setMusicMute(!value);

                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
            }
        });
        table.add(musicOnBtn).expand().center().pad(20f).row();

        sfxOnBtn = new TextButton("Sfx ON", "green");
        sfxOnBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same flip as the music toggle, applied to the sound-effect mute flag.
                boolean value = API.Instance().SaveData.isSfxMuted();
                sfxOnBtn.setChecked(!value);

                API.Instance().SaveData.setSfxMute(!value);

                API.Instance().Audio.setSfxMute(!value);

                API.Instance().Audio.postGlobalEvent(WwiseCatalogue.EVENTS.UI_BUTTON_CLICK);
            }
        });
        table.add(sfxOnBtn).expand().center().pad(20f).row();

        // The version string comes from the build configuration class.
        Label versionLabel = new Label("version: "+ BUILD_CONFIG_DATA.getVersion(), FontLibrary.MINI.get());
        versionLabel.setColor(ColorLibrary.WHITE.getColor());
        table.add(versionLabel).row();

        mainContent.add(table).pad(30f).growX();



    }

    @Override
    protected void buildButtons() {
        super.buildButtons();

        TextButton okayBtn = new TextButton("Okay");

        okayBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        // Okay only closes the dialog; each toggle takes effect as soon as it is tapped.
        bottom.add(okayBtn).center().pad(20f);
    }

    @Override
    public void preOpen() {
        super.preOpen();

        // Runs on every open, so the toggles reflect mute flags changed since the last open.
        updateButtonStates();

    }
}
