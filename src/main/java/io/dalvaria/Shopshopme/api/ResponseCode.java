/*
 * Pairs an integer code with a message, and only the code is exposed through a getter.
 */
package io.dalvaria.Shopshopme.api;

public class ResponseCode {

    private int code;
    private String message;

    public ResponseCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
