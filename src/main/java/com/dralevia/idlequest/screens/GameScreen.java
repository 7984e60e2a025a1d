/*
 * Runs the gameplay screen. show wires the viewports, object pools, UI stage, save data, world and
 * tutorials into the shared API singleton. Each render call ticks world logic, draws the world
 * into an off-screen buffer and redraws that buffer through a post-process shader on a tessellated
 * mesh. It then queues debug overlays and draws the UI before ticking saves and audio. The
 * viewports and uiStage are created in show, so resize, render and dispose rely on show having run
 * first.
 */
package com.dralevia.idlequest.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.dralevia.idlequest.BUILD_CONFIG_DATA;
import com.dralevia.idlequest.api.API;
import com.dralevia.idlequest.events.list.GamePauseEvent;
import com.dralevia.idlequest.events.list.GameResumeEvent;
import com.dralevia.idlequest.events.list.GameStartEvent;
import com.dralevia.idlequest.logic.WorldRenderer;
import com.dralevia.idlequest.logic.behaviours.ACharacterTask;
import com.dralevia.idlequest.logic.behaviours.AttackTask;
import com.dralevia.idlequest.logic.behaviours.ChaseTask;
import com.dralevia.idlequest.logic.behaviours.MoveToTask;
import com.dralevia.idlequest.logic.character.Character;
import com.dralevia.idlequest.logic.drawables.MapRegionDrawable;
import com.dralevia.idlequest.logic.entities.LootEntity;
import com.dralevia.idlequest.logic.heroes.HeroCharacter;
import com.dralevia.idlequest.logic.quests.FarmQuest;
import com.dralevia.idlequest.logic.tutorial.SoftTutorialManager;
import com.dralevia.idlequest.logic.tutorial.TutorialManager;
import com.dralevia.idlequest.logic.ui.UIStage;
import com.dralevia.idlequest.render.PolygonSpriteBatchMultiTextureMULTIBIND;
import com.dralevia.idlequest.utils.TessellationGenerator;

public class GameScreen implements Screen {

    public UIStage uiStage;

    private FPSLogger fpsLogger;

    private int debugMode = 0;

    /**
     * Reused each frame to build the gravity_points[i] uniform names without allocating new
     * builders.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    /**
     * Scratch vector for projecting white-hole positions into screen pixels.
     */
    private Vector2 tmp = new Vector2();

    private WorldRenderer worldRenderer;


    private TutorialManager tutorialManager;

    private SoftTutorialManager softTutorialManager;


    /**
     * Used only for the full-screen post-process pass, with postProcessShader set on it every
     * frame.
     */
    private PolygonSpriteBatch postBatch = new PolygonSpriteBatch();

    /**
     * Sized once from the window size when the screen is constructed; the scene is rendered into
     * it and then sampled as a texture.
     */
    private FrameBuffer frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);

    private ExtendViewport viewport;
    private Viewport uiViewport;
    private GLProfiler glProfiler;

    /**
     * Mesh that the frame-buffer texture is drawn onto, generated once in the constructor.
     */
    private TessellationGenerator tileGrid = new TessellationGenerator();
    private final ScreenViewport postProcessViewport;
    private ShaderProgram postProcessShader;

    private ExtendViewport hallViewport;

    public GameScreen () {
        tileGrid.generate(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 20, 10);


        postProcessViewport = new ScreenViewport();
        postProcessViewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        postProcessViewport.apply(true);

        postProcessShader = new ShaderProgram(
                Gdx.files.internal("shaders/gl2/core/postprocess.vert.glsl"),
                Gdx.files.internal("shaders/gl2/core/postprocess.frag.glsl")
        );

        // A shader that fails to compile only has its log printed, and construction carries on.
        if (!postProcessShader.isCompiled()) {
            System.out.println(postProcessShader.getLog());
        }
    }

    public void initTutorial() {
        // The guard turns repeated calls into no-ops, so an existing tutorial manager keeps its
        // state.
        if (tutorialManager != null) return;
        tutorialManager = new TutorialManager();
        tutorialManager.init();
    }

    /**
     * Each call replaces any earlier soft tutorial manager.
     */
    public void initSoftTutorial () {
        softTutorialManager = new SoftTutorialManager();
    }

    private void debugCameraDragging() {
    }

    /**
     * Called every frame after the scene pass. The debug grid is first recentred on the camera,
     * reset and hidden, so only modes 1 and 2 show it again. Each mode then queues its own overlay
     * on the Debug service.
     */
    private void drawDebug() {
        OrthographicCamera camera = (OrthographicCamera) API.Instance().Render.gameViewport.getCamera();
        API.Instance().Debug.debugGrid.centerPoint.set(camera.position.x, camera.position.y);
        API.Instance().Debug.debugGrid.reset();
        API.Instance().Debug.hideGrid();
        if (debugMode == 0) {
            // NOOP
        } else if (debugMode == 1) {
            API.Instance().Debug.showGrid();
            API.Instance().Debug.debugGrid.gridItemSize = 0.5f;
            API.Instance().World.getComputePoints().get(0).debug();
        } else if (debugMode == 2) {
            API.Instance().Debug.showGrid();
            API.Instance().Debug.debugGrid.gridItemSize = 0.5f;
            API.Instance().World.getCharacters().first().getHeatMap().debug();
        } else if (debugMode == 3) {
            API.Instance().Debug.debugGrid.gridItemSize = 0.5f;
            API.Instance().Pathfinder.debug();
        } else if (debugMode == 4) {
            API.Instance().Debug.debugGrid.gridItemSize = 1f;
            API.Instance().World.getGlobalPathFinder().debug();
        } else if (debugMode == 5) {
            Array<HeroCharacter> heroes = API.Instance().World.getParty().getHeroes();

            FarmQuest farmQuest = (FarmQuest) API.Instance().World.getParty().getQuest();
            FarmQuest.MiniQuest miniQuest = farmQuest.getQuests().get(farmQuest.getCurrentQuestCursor());

            API.Instance().Debug.addText("Party Activity: " + API.Instance().World.getParty().getActivity());
            API.Instance().Debug.addText("Quest State: " + farmQuest.getState());
            API.Instance().Debug.addText("Quest Index: " + farmQuest.getCurrentQuestCursor());
            API.Instance().Debug.addText("Quest Complete: " + miniQuest.isComplete());

            for (int i = 0; i < heroes.size; i++) {
                HeroCharacter character = heroes.get(i);
                Array<ACharacterTask> tasks = character.getTasks();

                String string = character.getId() + ": ";

                for (ACharacterTask task : tasks) {
                    // Each task is listed as its class name followed by 0 when complete or 1 when
                    // pending, for example "MoveToTask(1)".
                    string += task.getClass().getSimpleName() + "(" + (task.isComplete() ? 0 : 1) + ") ";

                    if (task instanceof AttackTask) {
                        // draw line between attacker and target
                        Vector2 vector = ((AttackTask) task).getTarget().getPosVector();
                        Vector2 itself = new Vector2(character.getPosVector());
                        // Attack lines are offset by -0.1 and move lines by +0.1 on both axes, so
                        // they don't overlap the chase line, which runs between the exact
                        // positions.
                        itself.add(-0.1f, -0.1f);

                        API.Instance().Debug.drawLine(itself.x, itself.y, vector.x - 0.1f, vector.y - 0.1f, Color.RED);
                    }

                    if (task instanceof ChaseTask) {
                        // draw line between chaser and target
                        Vector2 vector = ((ChaseTask) task).getTarget().getPosVector();

                        API.Instance().Debug.drawLine(character.getPosVector().x, character.getPosVector().y, vector.x, vector.y, Color.GREEN);
                    }

                    if (task instanceof MoveToTask) {
                        // draw line between character and move destination
                        Vector2 vector = new Vector2(((MoveToTask) task).getX(), ((MoveToTask) task).getY());
                        Vector2 self = new Vector2(character.getPosVector().x, character.getPosVector().y);

                        vector.add(0.1f, 0.1f);
                        self.add(0.1f, 0.1f);

                        API.Instance().Debug.drawLine(self.x, self.y, vector.x, vector.y, Color.BLUE);
                    }
                }

                API.Instance().Debug.addText(string);
            }
        } else if (debugMode == 6) {
            Array<Character> characters = API.Instance().World.getParty().getInterestsArray();

            for (Character character: characters) {
                // The weight comes from the party quest cast to FarmQuest, and is printed one
                // world unit above each character of interest.
                int weight = ((FarmQuest)API.Instance().World.getParty().getQuest()).getWeight(character);
                API.Instance().Debug.showTextAt(weight+"", character.getPosVector().x, character.getPosVector().y + 1f);
            }
        }



        // Space toggles the world's forced pause whatever the debug mode is.
        if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE)) {
            if (API.Instance().World.isForcePaused()) {
                API.Instance().World.forceUnPause();
            } else {
                API.Instance().World.forcePause();
            }
        }

        if (Gdx.input.isKeyJustPressed(Input.Keys.SHIFT_LEFT)) {
        }
    }

    @Override
    public void dispose() {
        API.Instance().PlatformUtils.Misc().stopRecording();
        uiStage.dispose();
        API.Instance().Audio.dispose();
        frameBuffer.dispose();
        postProcessShader.dispose();
        postBatch.dispose();
    }

    public int getDebugMode() {
        return debugMode;
    }

    public TutorialManager getTutorialManager() {
        return tutorialManager;
    }


    public WorldRenderer getWorldRenderer() {
        return worldRenderer;
    }

    @Override
    public void hide() {

    }

    private void gameRender (float delta) {
        ScreenUtils.clear(0.2f, 0.2f, 0.2f, 1);

        Viewport activeViewport = API.Instance().Render.getActiveViewport();
        // Applied without recentring, so the camera keeps the position that camera control gave
        // it.
        activeViewport.apply(false);

        PolygonSpriteBatchMultiTextureMULTIBIND multiBindBatch = API.Instance().Render.getMultiBindBatch();

        multiBindBatch.setProjectionMatrix(activeViewport.getCamera().combined);
        multiBindBatch.begin();

        // The world draws between worldRenderer.begin and worldRenderer.flush, and
        // Effects.drawAfter runs after the flush, so effects go into the batch after everything
        // the world renderer flushed.
        worldRenderer.begin();

        API.Instance().World.draw(multiBindBatch);

        worldRenderer.flush(multiBindBatch);

        API.Instance().Effects.drawAfter(multiBindBatch);

        multiBindBatch.end();
    }

    private void logicTick (float delta) {
        API.Instance().World.tick(delta);
        API.Instance().Effects.update(delta);
    }

    private void renderWithPostProcess(float delta) {
        // The whole scene is first rendered into the off-screen buffer; the steps below draw that
        // texture to the screen through the post-process shader.
        frameBuffer.begin();
        gameRender(delta);
        frameBuffer.end();

        Texture colorBufferTexture = frameBuffer.getColorBufferTexture();



        postProcessViewport.getCamera().update();

        postBatch.setProjectionMatrix(postProcessViewport.getCamera().combined);

        postBatch.setShader(postProcessShader);
        postBatch.begin();

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // res carries the aspect as (1, height/width), for example (1, 1.777…) for a 1080x1920
        // window.
        postProcessShader.setUniformf("res", 1f, (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth());

        Array<Actor> whiteHoles = API.Instance().Effects.getWhiteHoles();
        // At most 10 white holes are sent. Each position is projected through the world viewport
        // into screen pixels and then divided by the window size, so a hole at pixel (540, 960) on
        // 1080x1920 becomes (0.5, 0.5), with the actor's alpha as the third value.
        for (int i = 0; i < Math.min(whiteHoles.size, 10); i++) {
            Actor whiteHole = whiteHoles.get(i);

            tmp.set(whiteHole.getX(), whiteHole.getY());
            viewport.project(tmp);
            stringBuilder.replace(0, stringBuilder.length(), "");
            stringBuilder.append("gravity_points[");
            stringBuilder.append(i);
            stringBuilder.append("]");

            postProcessShader.setUniformf(stringBuilder.toString(), tmp.x / Gdx.graphics.getWidth(), tmp.y / Gdx.graphics.getHeight(), whiteHole.getColor().a);
        }

        // Unused slots up to 10 are zeroed every frame; otherwise a white hole that has gone would
        // keep the uniform value set in an earlier frame.
        if (whiteHoles.size < 10) {
            for (int i = whiteHoles.size; i < 10; i++) {
                stringBuilder.replace(0, stringBuilder.length(), "");
                stringBuilder.append("gravity_points[");
                stringBuilder.append(i);
                stringBuilder.append("]");

                postProcessShader.setUniformf(stringBuilder.toString(), 0f, 0f, 0);
            }
        }

        // With blending off, the buffer's pixels replace the cleared black background outright
        // whatever their alpha.
        postBatch.disableBlending();

        postBatch.draw(colorBufferTexture, tileGrid.vertices, 0, tileGrid.vertices.length, tileGrid.triangles, 0, tileGrid.triangles.length);

        postBatch.end();
    }

    @Override
    public void pause() {
        API.Instance().PlatformUtils.Misc().stopRecording();

        API.Instance().Events.quickFire(GamePauseEvent.class);
    }

    private void uiRender (float delta) {
        PolygonSpriteBatchMultiTextureMULTIBIND multiBindBatch = API.Instance().Render.getMultiBindBatch();

        // The UI camera is recentred every frame.
        uiViewport.apply(true);

        multiBindBatch.setProjectionMatrix(uiViewport.getCamera().combined);
        multiBindBatch.begin();

        // The debug overlay is drawn only in debug builds, and it is flushed so it is emitted
        // before the stage draws.
        if (BUILD_CONFIG_DATA.isDebugMode()) {
            API.Instance().Debug.draw(multiBindBatch);
            multiBindBatch.flush();
        }

        uiStage.act(delta);
        uiStage.draw();

        multiBindBatch.end();

        debugCameraDragging();
    }

    @Override
    public void render (float delta) {
        // World logic runs before drawing, so the frame shows this tick's state; drawDebug runs
        // before uiRender, which is where Debug.draw is called in debug builds.
        logicTick(delta);
        renderWithPostProcess(delta);
        drawDebug();
        uiRender(delta);
        API.Instance().SaveData.tick(delta);
        API.Instance().Audio.update();
    }


    @Override
    public void resize (int width, int height) {

        // update(width, height) does not recentre the cameras, so the world camera keeps the
        // position that camera control gave it.
        viewport.update(width, height);
        uiViewport.update(width, height);
        hallViewport.update(width, height);
    }

    @Override
    public void resume() {
        API.Instance().PlatformUtils.Misc().startRecording();

        API.Instance().Events.quickFire(GameResumeEvent.class);
    }

    @Override
    public void show() {
        fpsLogger = new FPSLogger();

        // The world viewport keeps at least 10x18 world units visible and extends one axis to fill
        // the screen; the UI starts from a 720-unit width that FixedWidthViewport widens on wider
        // screens.
        viewport = new ExtendViewport(10, 18);
        hallViewport = new ExtendViewport(10, 18);
        uiViewport = new FixedWidthViewport(720, new OrthographicCamera());

        // Pools.get creates a pool only on its first request for a type, so calling it here first
        // fixes these larger maximum sizes for the shared pools.
        Pools.get(Vector2.class, 10000);
        Pools.get(Color.class, 500);
        Pools.get(LootEntity.class, 2000);
        Pools.get(MapRegionDrawable.class, 10000);

        // Registered before the stage, save data and world are set up; the tutorial calls below
        // reach this screen through API.Instance().GameScreen.
        API.Instance().GameScreen = this;


        uiStage = new UIStage(uiViewport);

        InputMultiplexer multiplexer = new InputMultiplexer();
        // Only the UI stage receives input.
        multiplexer.addProcessor(uiStage);

        Gdx.input.setInputProcessor(multiplexer);

        // The viewports are handed to Render before initPostLoad and before the world initialises.
        API.Instance().Render.setViewports(viewport, uiViewport, hallViewport);
        API.Instance().Render.initPostLoad();

        API.Instance().uiStage = uiStage;

        uiStage.build();

        // Save data loads after the stage is built and before the world initialises; its
        // tutorialStep decides below whether the tutorial starts.
        API.Instance().SaveData.load();

        API.Instance().Debug.init();
        API.Instance().World.init();

        // The camera control receives the world camera only after World.init.
        API.Instance().World.getCameraControl().setCamera((OrthographicCamera) viewport.getCamera());


        worldRenderer = new WorldRenderer();

        {
            // The start event is taken from the event pool, filled with the device name and window
            // size, and then fired.
            GameStartEvent gameStartEvent = API.Instance().Events.obtainFreeEvent(GameStartEvent.class);
            gameStartEvent.setDeviceName(API.Instance().PlatformUtils.Misc().getDeviceName());
            gameStartEvent.setScreenWidth(Gdx.graphics.getWidth());
            gameStartEvent.setScreenHeight(Gdx.graphics.getHeight());
            API.Instance().Events.fireEvent(gameStartEvent);
        }

        API.Instance().PlatformUtils.Support().initUser();

        // The tutorial starts only while the saved step is 7 or less, but the soft tutorial is set
        // up every time.
        if (API.Instance().SaveData.get().tutorialStep <= 7) {
            API.Instance().GameScreen.initTutorial();
        }
        API.Instance().GameScreen.initSoftTutorial();
        uiStage.showIdleTimeDialog();

        // Recording is initialised and started last; pause stops it and resume starts it again.
        API.Instance().PlatformUtils.Misc().initRecording();
        API.Instance().PlatformUtils.Misc().startRecording();

    }
}
