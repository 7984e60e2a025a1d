/*
 * Replaces AndroidApplication's setup under Robolectric: initialize starts libGDX's headless
 * backend, whose own thread drives the game's listener at 30 updates a second, and the activity's
 * later resumes, its pauses and its destroy are passed to that thread. The real class renders
 * through a GL surface view instead.
 */
package com.dralevia.idlequest.run;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Paths;

/**
 * Stand-in for the device's GL surface (EGL), which no machine here has: initialize runs the game
 * on libGDX's headless backend, with a GL stand-in and a phone-sized (720x1280) screen, and the
 * activity's lifecycle drives that headless app.
 */
@Implements(AndroidApplication.class)
public class ShadowAndroidApplication extends ShadowActivity {

    public static final int WIDTH = 720, HEIGHT = 1280;

    /** When set, the loop only runs posted runnables, and frames are driven by hand (tests). */
    public static boolean manualFrames;

    @RealObject
    private AndroidApplication realApplication;

    private HeadlessApplication headless;
    private ApplicationListener listener;
    private boolean firstResume = true;

    @Implementation
    protected void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        // The given AndroidApplicationConfiguration is ignored here, unlike the real initialize,
        // which applies it.
        this.listener = listener;
        HeadlessApplicationConfiguration headlessConfig = new HeadlessApplicationConfiguration();
        headlessConfig.updatesPerSecond = 30;
        // libGDX keeps preferences under the user's home; these go to the app's own files, as on a device
        headlessConfig.preferencesDirectory = Paths.get(System.getProperty("user.home")).toAbsolutePath()
                .relativize(realApplication.getFilesDir().toPath().toAbsolutePath()) + "/";
        headless = new HeadlessApplication(new ApplicationListener() {
            @Override
            public void create() {
                installDevice((HeadlessApplication) Gdx.app, headlessConfig.updatesPerSecond);
                listener.create();
                listener.resize(WIDTH, HEIGHT);
            }

            @Override
            public void resize(int width, int height) {
                listener.resize(width, height);
            }

            @Override
            public void render() {
                // While manualFrames is set, frames come only from Play.advance.
                if (!manualFrames) listener.render();
            }

            @Override
            public void pause() {
                listener.pause();
            }

            @Override
            public void resume() {
                listener.resume();
            }

            @Override
            public void dispose() {
                listener.dispose();
            }
        }, headlessConfig);
    }

    @Implementation
    protected void onResume() {
        reflector(ActivityReflector.class, realApplication).onResume();
        if (firstResume) {
            firstResume = false;
        } else if (headless != null) {
            headless.postRunnable(listener::resume);
        }
    }

    @Implementation
    protected void onPause() {
        reflector(ActivityReflector.class, realApplication).onPause();
        if (headless != null) headless.postRunnable(listener::pause);
    }

    @Implementation
    protected void onDestroy() {
        reflector(ActivityReflector.class, realApplication).onDestroy();
        if (headless == null) return;
        headless.exit();
        try {
            Field thread = HeadlessApplication.class.getDeclaredField("mainLoopThread");
            thread.setAccessible(true);
            ((Thread) thread.get(headless)).join(10_000);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs on the game thread, before the game's create(); the loop paces its frames by the graphics' rate. */
    private static void installDevice(HeadlessApplication app, int updatesPerSecond) {
        // Every GL call is a no-op: shaders and programs get id 1 and report compiled and linked,
        // framebuffers report complete, and every other call returns zero, false or null, so
        // nothing is drawn.
        GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "glGetShaderiv":
                case "glGetProgramiv":
                    int pname = (Integer) args[1];
                    if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) ((IntBuffer) args[2]).put(0, 1);
                    return null;
                case "glCreateShader":
                case "glCreateProgram":
                    return 1;
                case "glCheckFramebufferStatus":
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                default:
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    return null;
            }
        });
        MockGraphics graphics = new MockGraphics() {
            @Override public int getWidth() { return WIDTH; }
            @Override public int getHeight() { return HEIGHT; }
            @Override public int getBackBufferWidth() { return WIDTH; }
            @Override public int getBackBufferHeight() { return HEIGHT; }
            @Override public GL20 getGL20() { return gl; }
        };
        graphics.setForegroundFPS(updatesPerSecond);
        MockInput input = new MockInput() {
            private InputProcessor processor;
            @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
        setField(app, "graphics", graphics);
        setField(app, "input", input);
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.gl = Gdx.gl20 = gl;
    }

    private static void setField(HeadlessApplication app, String name, Object value) {
        try {
            Field field = HeadlessApplication.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(app, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onResume();

        @Direct
        void onPause();

        @Direct
        void onDestroy();
    }
}
