package cn.shuzilm.core;

/**
 * Stand-in for the shuzilm SDK's query id listener.
 */
public interface Listener {
    void handler(String s);
}
