package com.bralelia.preferences;

public final class R {
    private R() {
    }
}
