package org.cocos2dx.platform;

/**
 * A pay order as the game sends it: its JSON text.
 */
public class PayOrders {
    private final String jsonData;

    /**
     * Kept as the game sent it; nothing here parses or checks it.
     */
    public PayOrders(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return jsonData;
    }
}
