package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Cocos2d-x engine's activity. It holds the frame layout that the game view
 * fills, and a GL thread of its own on which Lua is reached; no game is drawn.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "GLThread"));
    protected FrameLayout mFrameLayout = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /**
     * Here a plain thread runs it; Cocos2d-x queues it to its GL view.
     */
    public void runOnGLThread(final Runnable runnable) {
        glThread.execute(runnable);
    }
}
