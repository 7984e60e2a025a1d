package com.dralevia.idlequest.logic.ui.dialogs;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Align;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.DialogClosedEvent;

/**
 * Base of every dialog, shown through UIStage.showDialog, which calls preOpen and, once the open
 * animation ends, postOpen. build runs once, in the constructor, since callers fill a dialog (for
 * example IdleTimeDialog.setCoins) before its first show. While a modal dialog is open the stage's
 * dialog backdrop takes every touch outside it.
 */
public abstract class SimpleDialog extends Table {
    protected boolean modal = true;
    protected Table mainContent;
    private boolean open;
    /**
     * Set by preOpen; the next act fits the height to the content a subclass may have changed.
     */
    private boolean fitPending;

    public SimpleDialog () {
        build();
    }

    /**
     * Creates the dialog's widgets. Runs once.
     */
    protected abstract void build ();

    /**
     * Starts the close animation and fires DialogClosedEvent. A second call while closed does
     * nothing.
     */
    protected void close () {
        if (!open) return;
        open = false;
        setTouchable(Touchable.disabled);
        releaseBackdrop();

        clearActions();
        setTransform(true);
        setOrigin(Align.center);
        addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0, 0, 0.15f, Interpolation.swingIn), Actions.fadeOut(0.15f)), Actions.removeActor()));

        API.Instance().Events.quickFire(DialogClosedEvent.class);
    }

    /**
     * Closes at once, with no animation.
     */
    public void forceClose () {
        close();
        clearActions();
        remove();
    }

    /**
     * Runs when the open animation ends.
     */
    public void postOpen () {
    }

    /**
     * Runs at the start of UIStage.showDialog, before the open animation.
     */
    public void preOpen () {
        open = true;
        fitPending = true;
        setTouchable(Touchable.enabled);

        Actor backdrop = API.Instance().getUIStage().getDialogBack();
        backdrop.setTouchable(modal ? Touchable.enabled : Touchable.disabled);
    }

    @Override
    public void act (float delta) {
        if (fitPending) {
            fitPending = false;
            fitHeight();
        }
        super.act(delta);
    }

    /**
     * Sets the height to the content's, keeping the centre. Wrapped labels know their height only
     * after a layout at their real width, hence two passes.
     */
    private void fitHeight () {
        float centreY = getY() + getHeight() / 2f;
        for (int i = 0; i < 2; i++) {
            invalidateAll(this);
            setHeight(getPrefHeight());
            validate();
        }
        setY(centreY - getHeight() / 2f);
        setOrigin(Align.center);
    }

    private static void invalidateAll (Actor actor) {
        if (actor instanceof Layout) ((Layout) actor).invalidate();
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) invalidateAll(child);
        }
    }

    /**
     * Leaves the backdrop to a dialog opened over this one while it was closing.
     */
    private void releaseBackdrop () {
        SimpleDialog current = API.Instance().getUIStage().getCurrentDialog();
        if (current == this || current == null) {
            API.Instance().getUIStage().getDialogBack().setTouchable(Touchable.disabled);
        }
    }
}
