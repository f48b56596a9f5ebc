// Stand-in for the VK SDK's VKError (VK sign-in is not rebuilt here): its text says what failed.
package com.vk.sdk.api;

public class VKError {
    private final String mMessage;

    public VKError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "VKError: " + mMessage;
    }
}
