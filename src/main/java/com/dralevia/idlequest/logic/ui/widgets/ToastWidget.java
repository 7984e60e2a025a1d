/*
 * One shared popup label, created on the first show and reused after. show with a world position
 * shows it in the pre-UI layer, re-projects it above that point each frame and pans the camera
 * there. show with an actor places it once above that actor on the UI stage. Both paths set the
 * text and pack before positioning, so the width used for centring and clamping is current. A
 * listener on the UI stage removes the toast when a touch lands outside it.
 */
package com.dralevia.idlequest.logic.ui.widgets;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.logic.ui.UIStage;
import com.dralevia.idlequest.utils.MiscUtils;

public class ToastWidget extends Table {
    protected Label label;

    private Vector2 worldTarget; //if null means fit next to actor
    private Vector2 tmp = new Vector2();

    /**
     * Shared instance. dispose only drops this reference, so the next show builds a new toast.
     */
    private static ToastWidget toastWidget;

    protected Table content;

    protected ToastWidget() {

        final ToastWidget self = this;

        this.setBackground(API.Instance().Resources.obtainDrawable("ui/button-slot"));

        content = new Table();

        build();

        this.add(content).grow().pad(10);
        this.setTouchable(Touchable.enabled);

        API.Instance().getUIStage().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Touches on the toast or its children keep it open, and any other touch on the
                // stage removes it.
                if (!MiscUtils.recursiveParentSearch(event.getTarget(), self)) {
                    self.remove();
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    private void configure (String text) {
        label.setText(text);

        // Packing resizes the toast to the new text before either animateShow overload reads
        // getWidth.
        pack();
    }

    public static void dispose() {
        if (toastWidget != null) {
            toastWidget = null;
        }
    }
    private static void init () {
        if (toastWidget == null) {
            toastWidget = new ToastWidget();
        }
    }

    public static void show (String text, Vector2 position) {
        init();

        toastWidget.configure(text);


        // The copy means later changes to the caller's vector do not move the toast.
        position = new Vector2(position);
        toastWidget.animateShow(position);

        //now move camera to this position
        API.Instance().World.getCameraControl().moveManualTo(new Vector2(position));
    } 

    public static void show (String text, Actor actor) {
        init();
        toastWidget.configure(text);

        toastWidget.animateShow(actor);
    }


    @Override
    public void act(float delta) {
        super.act(delta);

        if (worldTarget != null) {
            tmp.set(worldTarget);

            Stage uiStage = API.Instance().getUIStage();

            Vector2 uiPosition = MiscUtils.gameToUI(tmp);

            // Centres the toast horizontally 80 above the point, then keeps 15 from each stage
            // edge. For example, on a 720-wide stage a 400-wide toast at x = 400 ends at 800,
            // beyond 705, so x becomes 305.
            uiPosition.set(uiPosition.x - getWidth() / 2, uiPosition.y + 80);

            if (uiPosition.x < 15) {
                uiPosition.x = 15;
            }

            if (uiPosition.x + getWidth() > uiStage.getWidth() - 15) {
                uiPosition.x = uiStage.getWidth() - getWidth() - 15;
            }

            setPosition(uiPosition.x, uiPosition.y);
        }
    }

    protected void animateShow () {
        UIStage uiStage = API.Instance().getUIStage();

        if (worldTarget != null) {
            uiStage.getPreUILayer().addActor(this);
        } else {
            uiStage.addActor(this);
        }

        // Transform must be on for the scale action to apply to this Table's children.
        this.setTransform(true);
        this.setScale(0);
        this.getColor().a = 0;
        this.setOrigin(Align.center);

        // Grows from scale 0 with swingOut, overshooting slightly, while fading in over 0.1 s.
        this.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut), Actions.fadeIn(0.1f)));
    }

    protected void animateShow(Vector2 worldTarget) {
        this.worldTarget = worldTarget;
        animateShow();
    }

    protected void animateShow(Actor actor) {
        worldTarget = null;

        Stage uiStage = API.Instance().getUIStage();


        // Converts the actor's centre to stage coordinates, then places the toast's bottom 35
        // above the actor's top edge, centred horizontally.
        Vector2 position = new Vector2(actor.getWidth()/2, actor.getHeight()/2);
        actor.localToStageCoordinates(position);

        position.set(position.x - getWidth()/2, position.y + (actor.getHeight()/2 + 35));

        if (position.x < 15) {
            position.x = 15;
        }

        if (position.x + getWidth() > uiStage.getWidth() - 15) {
            position.x = uiStage.getWidth() - getWidth() - 15;
        }

        setPosition(position.x, position.y);
        animateShow();
    }

    /**
     * Called in the constructor after content is created but before content is added, so
     * subclasses overriding it can fill content.
     */
    protected void build () {
        label = new Label("", API.Instance().Resources.getMiniFontStyle());
        label.setWrap(true);

        // A fixed width of 350 lets the wrapped label break lines before pack measures the toast.
        content.add(label).expand().center().pad(10).padLeft(30).padRight(30).width(350);
    }

}
