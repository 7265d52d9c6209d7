package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Cocos2d-x engine's Lua bridge. A call into Lua is kept in {@link #calls} as
 * "handler text" for the host runner and the tests.
 */
public class Cocos2dxLuaJavaBridge {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Only records the call; Cocos2d-x calls into Lua natively.
     */
    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        calls.add(luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        return 0;
    }
}
