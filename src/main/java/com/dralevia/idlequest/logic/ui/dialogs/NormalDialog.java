/*
 * Lays out the shared frame for the dialogs: a header holding the title label, the main content
 * table, and a footer band around the bottom button row, each with its own rounded or flat
 * background. Subclasses call super.build() first; it builds this frame and then calls the
 * buildButtons hook, so their button fields and the bottom row exist before the rest of their
 * build code runs. Opening pauses the game world and closing unpauses it.
 */
package com.dralevia.idlequest.logic.ui.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.utils.ColorLibrary;
import com.dralevia.idlequest.logic.utils.FontLibrary;
import com.dralevia.idlequest.logic.utils.Squircle;

public class NormalDialog extends SimpleDialog {
    /**
     * Subclasses add their buttons to bottom; header holds the title label.
     */
    protected Table header;
    protected Table bottom;

    protected Label title;

    @Override
    protected void build() {
        header = new Table();
        mainContent = new Table();
        Table footerContent = new Table();
        bottom = new Table();

        mainContent.setTouchable(Touchable.enabled);

        header.setBackground(Squircle.SQUIRCLE_HALF_25.getDrawable(ColorLibrary.HEADER_GREY));
        mainContent.setBackground(API.Instance().Resources.obtainDrawable("ui/white-pixel", ColorLibrary.CONTENT_GREY.getColor()));
        bottom.setBackground(Squircle.SQUIRCLE_HALF_DOWN_25.getDrawable(ColorLibrary.HEADER_GREY));
        footerContent.setBackground(Squircle.SQUIRCLE_HALF_DOWN_25.getDrawable(Color.valueOf("#2f2f2f")));

        title = new Label("Title", FontLibrary.SMALL.get());

        header.add(title).pad(10f).left().expand().padLeft(30f);

        // footerContent wraps bottom in a darker rounded band, so the button row sits on two
        // layered backgrounds.
        footerContent.add(bottom).padBottom(10f).growX();

        add(header).growX().height(60f);
        row();
        add(mainContent).growX();
        row();
        add(footerContent).growX();

        // Up to a stage width of 720 the dialog is the stage width minus 150, and above that it is
        // 70 percent of it: 720 gives 570, 1080 gives 756.
        float maxWidth = API.Instance().getUIStage().getWidth() - 150;
        if(API.Instance().getUIStage().getWidth() > 720) {
            maxWidth = API.Instance().getUIStage().getWidth() * 0.7f;
        }


        setWidth(maxWidth);

        // Runs after the layout is in place, so subclass buttons go into a finished bottom table.
        buildButtons();

        setTouchable(Touchable.enabled);

        header.setTouchable(Touchable.enabled);
        bottom.setTouchable(Touchable.enabled);
    }

    protected void buildButtons() {

    }

    @Override
    protected void close () {
        super.close();
        // Unpauses after the base close, pairing with the pause in preOpen.
        API.Instance().World.unPause();
    }

    @Override
    public void preOpen() {
        super.preOpen();
        API.Instance().World.pause();
    }
}
