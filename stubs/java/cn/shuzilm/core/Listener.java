package cn.shuzilm.core;

/**
 * Stand-in for the query id SDK's listener.
 */
public interface Listener {
    void handler(String s);
}
